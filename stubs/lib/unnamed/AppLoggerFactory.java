/*
 * Stand-in for the logging facade's logger factory (slf4j-shaped, renamed).
 */
package unnamed;

public final class AppLoggerFactory {
    public static AppLogger getLogger(Class<?> type) {
        // Names the logger by the simple class name, where slf4j's getLogger(Class) uses the fully
        // qualified one.
        return new AppLogger(type.getSimpleName());
    }
}
