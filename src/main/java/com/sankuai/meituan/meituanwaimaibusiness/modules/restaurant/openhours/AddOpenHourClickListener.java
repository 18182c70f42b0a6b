package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adds a range that runs from the end of the last one (or from 00:00) to 23:59, to be set by its
 * pickers.
 */
final class AddOpenHourClickListener implements View.OnClickListener {
    final OpenHoursActivity activity;

    AddOpenHourClickListener(OpenHoursActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // An empty list means the new range starts at 00:00. Otherwise it starts at the last
            // range's end: if that is 14:00, the new range is 14:00–23:59. If the last range
            // already ends at 23:59, the new range begins and ends at the same time, and
            // collectHours rejects it on save.
            ArrayList<TimeRange> hours = activity.mAdapter.getHours();
            Date begin = hours.isEmpty() ? activity.mSdf.parse("00:00") : hours.get(hours.size() - 1).getEndTime();
            activity.mAdapter.addHours(new TimeRange(begin, activity.mSdf.parse("23:59")));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }
}
