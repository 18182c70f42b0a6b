/*
 * Plain mutable counters in public fields; they start at zero and nothing here resets them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

/**
 * Counts of the polling failures seen while the app was in the background, kept until the setting
 * guides are shown.
 */
public class PollingStatus {
    public int adjustCount;
    public int processKilledTimes;
    public int networkForbidTimes;
    public int networkOffTimes;
}
