/*
 * RecyclerView view holder for one suggestion item; its constructor has ButterKnife bind mTextView
 * from the inflated item view, so the field is set before the adapter binds data.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class NormalRecyclerViewAdapter$NormalTextViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_text)
        TextView mTextView;

        NormalRecyclerViewAdapter$NormalTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
