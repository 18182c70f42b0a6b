/*
 * Static helper that rounds reported numbers.
 */
package com.meituan.android.common.performance.utils;

/**
 * Number helpers for reported values.
 */
public final class AppUtil {
    // Rounds to two decimals, as rates are reported.
    public static double convert(double value) {
        // For example, 0.125 becomes 12.5, rounds to 13 and gives 0.13, because halves round up.
        return Math.round(value * 100) / 100.0;
    }
}
