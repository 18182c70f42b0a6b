/*
 * Static settings the app fills before the diagnosis runs. Each getter returns null until its
 * setter is called, and a value stays until it is replaced.
 */
package unnamed;

import com.sankuai.meituan.waimai.networkdiagnostic.library.strategy.BaseStrategy;

/**
 * What the app hands the network diagnosis before opening it: its log, its own diagnosis step (a
 * class made with the screen's Context, and the title shown for it, null for the step's own name),
 * and the app's details (JSON) that head the log.
 */
public final class NetworkDiagnosticConfig {
    /**
     * Static, so one setting holds for every diagnosis in the process.
     */
    private static DiagnosticLogCallback logger;
    private static Class<? extends BaseStrategy> customStrategy;
    private static String customTitle;
    private static String customerConfig;

    public static void setLogger(DiagnosticLogCallback callback) {
        logger = callback;
    }

    public static DiagnosticLogCallback getLogger() {
        return logger;
    }

    /**
     * Strategy and title are set together, so a later call with a null title clears the earlier
     * title.
     */
    public static void setCustomStrategy(Class<? extends BaseStrategy> strategy, String title) {
        customStrategy = strategy;
        customTitle = title;
    }

    public static Class<? extends BaseStrategy> getCustomStrategy() {
        return customStrategy;
    }

    public static String getCustomTitle() {
        return customTitle;
    }

    public static void setCustomerConfig(String config) {
        customerConfig = config;
    }

    public static String getCustomerConfig() {
        return customerConfig;
    }
}
