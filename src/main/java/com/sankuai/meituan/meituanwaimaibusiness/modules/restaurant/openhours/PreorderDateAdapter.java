/*
 * Binds PreorderDate rows to item_preorder_date views. The adapter works directly on the list it
 * is given, and its selection helpers change the same PreorderDate objects the activity holds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The day rows of the pre-order settings. It shows the activity's own list (setDates), so a
 * change made here is the activity's too; a tap toggles a day through ToggleDateClickListener.
 */
final class PreorderDateAdapter extends BaseAdapter {
    final PreorderSettingActivity activity;
    private final LayoutInflater inflater;
    List<PreorderDate> dates = new ArrayList<PreorderDate>();

    PreorderDateAdapter(Context context, PreorderSettingActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    void setDates(List<PreorderDate> dates) {
        // The list is kept by reference, not copied.
        this.dates = dates;
        notifyDataSetChanged();
    }

    void clear() {
        // Empties the shared list itself, so the activity's list ends up empty as well.
        dates.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged. The caller must refresh the list for the checkboxes to
     * redraw.
     */
    void clearSelection() {
        for (PreorderDate date : dates) {
            date.selected = false;
        }
    }

    /** Selects days from to to, both included; the others keep their state. */
    void selectRange(int from, int to) {
        // from and to must be valid indices. With from greater than to, nothing is selected.
        // selectRange(1, 3) selects days 1, 2 and 3. Like clearSelection, it does not notify.
        for (int i = from; i <= to; i++) {
            dates.get(i).selected = true;
        }
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full, label and checkbox, so no state is left over from the
        // earlier position.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_preorder_date, parent, false);
        PreorderDate date = dates.get(position);
        ((TextView) view.findViewById(R.id.txt_preorder_date)).setText(date.label);
        ((CheckBox) view.findViewById(R.id.cb_preorder_date)).setChecked(date.selected);
        // A new listener is attached on every bind, carrying this position and this PreorderDate,
        // so a recycled view toggles the right day.
        view.setOnClickListener(new ToggleDateClickListener(this, position, date));
        return view;
    }
}
