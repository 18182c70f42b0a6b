package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * Renders mReasons with a single selection held in activity.mSelectPosition. Item ids are the
 * positions.
 */
final class RejectReasonAdapter extends BaseAdapter {
    final RejectReasonActivity activity;

    RejectReasonAdapter(RejectReasonActivity paramRejectReasonActivity) {
        this.activity = paramRejectReasonActivity;
    }

    public final int getCount() {
        return this.activity.mReasons.size();
    }

    public final Object getItem(int paramInt) {
        return this.activity.mReasons.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        RejectReasonViewHolder localRejectReasonViewHolder;
        // Rows are inflated once, and their views are cached in a tag holder for recycling.
        if (paramView == null) {
            localRejectReasonViewHolder = new RejectReasonViewHolder(this);
            paramView = View.inflate(this.activity, R.layout.reject_reason_item, null);
            localRejectReasonViewHolder.icon = ((ImageView) paramView.findViewById(R.id.checkbox));
            localRejectReasonViewHolder.label = ((TextView) paramView.findViewById(R.id.label));
            paramView.setTag(localRejectReasonViewHolder);
        } else {
            localRejectReasonViewHolder = (RejectReasonViewHolder) paramView.getTag();
        }
        ImageView localImageView = localRejectReasonViewHolder.icon;
        boolean bool;
        // Only the row at mSelectPosition shows its icon as selected. With -1, no row does.
        if (paramInt == this.activity.mSelectPosition) {
            bool = true;
        } else {
            bool = false;
        }
        localImageView.setSelected(bool);
        localRejectReasonViewHolder.label.setText((CharSequence) this.activity.mReasons.get(paramInt));
        // A new listener is set on each bind because a recycled row may now be at a different
        // position.
        paramView.setOnClickListener(new RejectReasonClickListener(this, paramInt));
        return paramView;
    }
}
