package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.AbstractMap;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;

import unnamed.ResourceFormatter;

/**
 * List adapter for cancel reasons, read live from the activity's reasonEntries. Each entry is a
 * SimpleEntry whose key is a Long id and whose value is the label.
 */
final class OrderCancelAdapter extends BaseListAdapter {
    final OrderCancelOperationActivity activity;

    private Context context;

    private OrderCancelAdapter(OrderCancelOperationActivity paramOrderCancelOperationActivity, Context paramContext) {
        this.activity = paramOrderCancelOperationActivity;
        this.context = paramContext;
    }

    OrderCancelAdapter(OrderCancelOperationActivity paramOrderCancelOperationActivity, Context paramContext, byte paramByte) {
        this(paramOrderCancelOperationActivity, paramContext);
    }

    /**
     * A null reasonEntries counts as an empty list, so the list can be shown before the reasons
     * arrive.
     */
    public final int getCount() {
        if (this.activity.reasonEntries == null) {
            return 0;
        }
        return this.activity.reasonEntries.size();
    }

    public final Object getItem(int paramInt) {
        return this.activity.reasonEntries.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Checked state comes from whether the entry's id is in activity.selectedIds, not from the row
     * view. A recycled row is therefore re-checked correctly.
     */
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        AbstractMap.SimpleEntry localEntry = (AbstractMap.SimpleEntry) this.activity.reasonEntries.get(paramInt);
        String str = (String) localEntry.getValue();
        Long localLong = (Long) localEntry.getKey();
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(R.layout.order_cancel_content, null, false);
        }
        CheckBox localCheckBox = (CheckBox) paramView.findViewById(R.id.checkbox);
        TextView localTextView = (TextView) paramView.findViewById(R.id.content);
        localTextView.setText(ResourceFormatter.format("%1$s名称", 0));
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position.
        localCheckBox.setOnClickListener(new CheckBoxClickListener(this, paramInt));
        localCheckBox.setChecked(this.activity.selectedIds.contains(localLong));
        localTextView.setText(str);
        // The last entry is shown as a highlighted label without a checkbox.
        if (paramInt == getCount() - 1) {
            localCheckBox.setVisibility(View.GONE);
            localTextView.setTextColor(this.activity.getResources().getColor(R.color.blue_normal));
            return paramView;
        }
        // Both branches reset visibility and colour. Without this, a recycled view that was once
        // the last row would keep a hidden checkbox and blue text. -16777216 is opaque black as an
        // ARGB int.
        localCheckBox.setVisibility(View.VISIBLE);
        localTextView.setTextColor(-16777216);
        return paramView;
    }
}
