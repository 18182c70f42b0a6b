/*
 * Used to sort TimeRange lists. 09:00–12:00 sorts before 09:00–14:00, and identical ranges compare
 * as 0.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import java.util.Comparator;

/**
 * Orders ranges by begin time, then by end time.
 */
final class TimeComparator implements Comparator<TimeRange> {
    @Override
    public int compare(TimeRange a, TimeRange b) {
        // The end times are compared only when the begin times tie.
        int begin = a.getBeginTime().compareTo(b.getBeginTime());
        return begin != 0 ? begin : a.getEndTime().compareTo(b.getEndTime());
    }
}
