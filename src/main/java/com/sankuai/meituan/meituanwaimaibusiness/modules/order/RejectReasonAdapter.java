/*
 * Single-choice list adapter over the activity's mReasons strings. The selected row is the index
 * equal to the activity's mSelectPosition, and -1 means none is selected. Row views are recycled
 * through a RejectReasonViewHolder stored in the view tag. Each row click goes to a
 * RejectReasonClickListener, which updates mSelectPosition and refreshes this adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class RejectReasonAdapter extends BaseAdapter {
    final RejectReasonActivity activity;

    RejectReasonAdapter(RejectReasonActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return this.activity.mReasons.size();
    }

    public final Object getItem(int position) {
        return this.activity.mReasons.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RejectReasonViewHolder holder;
        // A new row inflates the layout once and caches its views in the tag; recycled rows reuse
        // those cached references.
        if (convertView == null) {
            holder = new RejectReasonViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.reject_reason_item, null);
            holder.icon = ((ImageView) convertView.findViewById(R.id.checkbox));
            holder.label = ((TextView) convertView.findViewById(R.id.label));
            convertView.setTag(holder);
        } else {
            holder = (RejectReasonViewHolder) convertView.getTag();
        }
        ImageView icon = holder.icon;
        boolean selected;
        if (position == this.activity.mSelectPosition) {
            selected = true;
        } else {
            selected = false;
        }
        icon.setSelected(selected);
        holder.label.setText((CharSequence) this.activity.mReasons.get(position));
        // The listener is set on every bind so that it carries the row's current position.
        convertView.setOnClickListener(new RejectReasonClickListener(this, position));
        return convertView;
    }
}
