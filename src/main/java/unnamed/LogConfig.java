package unnamed;

/**
 * Passed to CodeLog.init and returned by CodeLog.getConfig; null before init.
 */
public interface LogConfig {
    String getAppKey();
    String getAppId();
}
