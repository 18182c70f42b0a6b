/*
 * A view holder that binds no data, used for the row shown after the recycle bin's last page; it
 * only wraps the given view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row after the last page of the recycle bin.
 */
final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
