/*
 * Rounds half up to two places through the decimal text of the double, so 2.675 gives 2.68, not
 * 2.67.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * A number with at most two decimals and no trailing zeros: 2.5 as "2.5", 12.0 as "12".
 */
public final class NumberFormatter {
    public static String format(double value) {
        BigDecimal d = new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
