/*
 * Adapter that shows time ranges as rows with begin and end texts and a delete image, and re-sorts
 * the list with a TimeComparator after every change. Mutators add, update or replace ranges,
 * re-sort, and notify the list so getView rebinds the rows. getView also decides from the current
 * count whether deleting and adding are offered, and drives the owning activity's add button.
 * showTimePicker loads one range's begin or end time into a 24-hour TimePickerDialog whose
 * TimeSetListener receives the adapter, the range and its position.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public final class AdapterOpenHours extends BaseAdapter {
    /**
     * After construction or setHours the list is never null; it is the caller's own list, sorted
     * in place, not a copy.
     */
    ArrayList<TimeRange> hours = new ArrayList();
    private LayoutInflater inflater;
    OpenHoursActivity activity;
    /**
     * Formats each time as a two-digit 24-hour value, so 9:05 in the evening shows as 21:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private TimeComparator timeComparator = new TimeComparator();

    public AdapterOpenHours(ArrayList<TimeRange> hours, OpenHoursActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.hours = hours == null ? new ArrayList() : hours;
        this.sortHours();
        this.activity = activity;
    }

    // Opens a time picker for the begin or end time of the range at the given position
    static void showTimePicker(AdapterOpenHours adapter, int position, boolean isBegin) {
        adapter.activity.getSupportFragmentManager();
        // position must be a valid index into hours; an out-of-range value throws here, before any
        // dialog exists.
        TimeRange range = adapter.hours.get(position);
        Date date;
        if (isBegin) {
            date = range.getBeginTime();
        } else {
            date = range.getEndTime();
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The picker opens at the stored hour and minute, and the final true argument selects
        // 24-hour mode to match HOUR_OF_DAY.
        TimePickerDialog dialog = new TimePickerDialog(adapter.activity,
                new TimeSetListener(adapter, isBegin, range, position), hour, minute, true);
        dialog.setCancelable(true);
        if (isBegin) {
            dialog.setTitle("\u8bf7\u8bbe\u7f6e\u5f00\u59cb\u8425\u4e1a\u65f6\u95f4");
        } else {
            dialog.setTitle("\u8bf7\u8bbe\u7f6e\u7ed3\u675f\u8425\u4e1a\u65f6\u95f4");
        }
        dialog.show();
    }

    private void sortHours() {
        // A list with fewer than two ranges is already in order, so the sort is skipped.
        if (this.hours != null && this.hours.size() >= 2) {
            Collections.sort(this.hours, this.timeComparator);
        }

    }

    public final ArrayList<TimeRange> getHours() {
        return this.hours == null ? new ArrayList() : this.hours;
    }

    public final void addHours(TimeRange hours) {
        // A null range is dropped silently; otherwise the new range takes its sorted place, which
        // need not be the end.
        if (hours != null && this.hours != null) {
            this.hours.add(hours);
            this.sortHours();
            this.notifyDataSetChanged();
        }

    }

    public final void updateHours(TimeRange hours, int position) {
        if (hours != null && this.hours != null) {
            // Values are copied into the existing range object rather than replacing it, so
            // anything holding that object sees the change; a bad position is caught and only
            // logged.
            try {
                TimeRange e = this.hours.get(position);
                e.setBeginTime(hours.getBeginTime());
                e.setEndTime(hours.getEndTime());
                this.sortHours();
                this.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public final void setHours(ArrayList<TimeRange> hours) {
        if(hours == null) {
            hours = new ArrayList();
        }

        this.hours = hours;
        this.sortHours();
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.hours.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.hours.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are plain positions, so they change whenever sorting moves a range.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AdapterOpenHours$ViewHolder viewHolder = null;
        // Recycled rows carry their holder in the view tag, which is set when a row is first
        // inflated below.
        if(convertView != null) {
            viewHolder = (AdapterOpenHours$ViewHolder)convertView.getTag();
        } else {
            view = this.inflater.inflate(R.layout.item_open_hours, parent, false);
            viewHolder = new AdapterOpenHours$ViewHolder(view);
            if(view != null) {
                view.setTag(viewHolder);
            }
        }

        viewHolder.start.setText(this.timeFormat.format(this.hours.get(position).getBeginTime()));
        viewHolder.end.setText(this.timeFormat.format(this.hours.get(position).getEndTime()));
        // Listeners are rebuilt on every bind because a recycled row view can now stand for a
        // different position.
        viewHolder.delete.setOnClickListener(new DeleteTimeClickListener(this, position));
        int hoursCount = this.hours.size();
        // With a single range the delete image is hidden but keeps its space, so at least one
        // range always remains.
        if(hoursCount < 2) {
            viewHolder.delete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);
        }

        if(hoursCount >= 3) {
            // These are View visibility constants: 8 is GONE and hides the add button once three
            // ranges exist; 0 is VISIBLE, as with two ranges.
            this.activity.setAddButtonVisible(8);
        } else {
            this.activity.setAddButtonVisible(0);
        }

        viewHolder.start.setOnClickListener(new EnableTimeClickListener(this, position));

        viewHolder.end.setOnClickListener(new DisableTimeClickListener(this, position));

        return view;
    }
}
