/*
 * Singleton handed out through a holder class, plus static access to the appender type array kept
 * in AppenderTypes.
 */
package unnamed;

public final class AppenderSettings {

    private AppenderSettings() {
    }

    AppenderSettings(byte ignored) {
        this();
    }

    public static AppenderSettings getInstance() {
        return AppenderSettingsHolder.INSTANCE;
    }


    /**
     * @return appender类型数组
     */
    public static int[] getAppenderTypes() {
        return AppenderTypes.appenderTypes;
    }

}
