/*
 * List adapter for the order-cancel screen that reads its rows from the owning activity's
 * reasonEntries, where each entry pairs a Long reason id with its String text, and reads checked
 * state from the activity's selectedIds. Each row gets a CheckBoxClickListener bound to its
 * position, so checkbox clicks go back to the activity, which owns the selection.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.AbstractMap;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;

import unnamed.ResourceFormatter;

final class OrderCancelAdapter extends BaseListAdapter {
    final OrderCancelOperationActivity activity;

    private Context context;

    private OrderCancelAdapter(OrderCancelOperationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    OrderCancelAdapter(OrderCancelOperationActivity activity, Context context, byte unused) {
        this(activity, context);
    }

    public final int getCount() {
        // A null reasonEntries counts as an empty list, so no rows are shown before the activity
        // fills it.
        if (this.activity.reasonEntries == null) {
            return 0;
        }
        return this.activity.reasonEntries.size();
    }

    public final Object getItem(int position) {
        return this.activity.reasonEntries.get(position);
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // The entry key is the reason id used for the checked state, and the value is the text
        // shown.
        AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) this.activity.reasonEntries.get(position);
        String reason = (String) entry.getValue();
        Long reasonId = (Long) entry.getKey();
        // A row is inflated only when there is no recycled view; findViewById runs on every call
        // because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.order_cancel_content, null, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
        TextView textView = (TextView) convertView.findViewById(R.id.content);
        textView.setText(ResourceFormatter.format("%1$s名称", 0));
        // A new listener is set on each bind because a recycled view may now sit at another
        // position.
        checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
        // Checked state is read from selectedIds on every bind, so a recycled checkbox does not
        // keep the state of its previous row.
        checkBox.setChecked(this.activity.selectedIds.contains(reasonId));
        textView.setText(reason);
        // The last entry is shown as a highlighted label without a checkbox.
        if (position == getCount() - 1) {
            checkBox.setVisibility(View.GONE);
            textView.setTextColor(this.activity.getResources().getColor(R.color.blue_normal));
            return convertView;
        }
        // Both branches reset visibility and colour. Without this, a recycled view that was once
        // the last row would keep a hidden checkbox and blue text.
        checkBox.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.BLACK);
        return convertView;
    }
}
