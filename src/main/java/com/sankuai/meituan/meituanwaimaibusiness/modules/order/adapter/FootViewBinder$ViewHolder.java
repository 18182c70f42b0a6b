/*
 * Holder for an order footer row that keeps the order-time and order-number text views.
 * ButterKnife.inject fills the annotated fields from the row view when the holder is built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import unnamed.BaseViewHolder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class FootViewBinder$ViewHolder extends BaseViewHolder {
    @InjectView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @InjectView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    final FootViewBinder binder;

    FootViewBinder$ViewHolder(FootViewBinder binder, View view) {
        this.binder = binder;
        ButterKnife.inject(this, view);
    }
}
