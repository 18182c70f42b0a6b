package unnamed;

/**
 * Passed to Logger2.init and returned by Logger2.getConfig; null before init.
 */
public interface LogConfig {
    String getAppKey();
    String getAppId();
}
