/*
 * Six refresh settings, from DISABLED through CRITICAL, in declaration order.
 */
package unnamed;

public enum RefreshMode {
    DISABLED,
    NORMAL,
    HOURLY,
    DAILY,
    SERVICE,
    CRITICAL
}
