/*
 * Receives the time picked for one row and replaces that row's range in the adapter. It builds a
 * new TimeRange instead of changing the old one. isStart decides whether the picked time becomes
 * the begin, keeping the old end, or the end, keeping the old begin.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.app.TimePickerDialog.OnTimeSetListener;
import android.widget.TimePicker;

import java.util.Date;

final class TimeSetListener implements OnTimeSetListener {
    private final AdapterOpenHours adapter;
    final boolean isStart;
    private final TimeRange timeRange;
    final int position;

    TimeSetListener(AdapterOpenHours adapter, boolean isStart, TimeRange timeRange, int position) {
        this.adapter = adapter;
        this.isStart = isStart;
        this.timeRange = timeRange;
        this.position = position;
    }

    public final void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // Hour and minute are joined without padding, e.g. 9:5, and parsed with the activity's
        // mSdf. A parse failure is printed and the row stays unchanged.
        String str = hourOfDay + ":" + minuteOfHour;
        try {
            Date parse = this.adapter.activity.mSdf.parse(str);
            TimeRange timeRange = new TimeRange();
            if (this.isStart) {
                timeRange.setBeginTime(parse);
                timeRange.setEndTime(this.timeRange.getEndTime());
            } else {
                timeRange.setBeginTime(this.timeRange.getBeginTime());
                timeRange.setEndTime(parse);
            }
            this.adapter.updateHours(timeRange, this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
