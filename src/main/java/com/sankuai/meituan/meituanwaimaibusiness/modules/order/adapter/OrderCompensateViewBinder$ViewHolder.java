/*
 * Keeps the widgets of one row's compensation block: the header with its fold icon, a container
 * for every entry but the last, and a separate container for the last entry. The constructor
 * records the owning binder and fills the annotated fields through ButterKnife.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.BaseViewHolder;

class OrderCompensateViewBinder$ViewHolder
        extends BaseViewHolder {
    /**
     * The owning binder, set before injection runs.
     */
    final OrderCompensateViewBinder binder;
    @InjectView(R.id.divider)
    ImageView divider;
    @InjectView(R.id.iv_order_compensate_folder)
    ImageView ivOrderCompensateFolder;
    @InjectView(R.id.tv_order_food_label)
    TextView tvOrderFoodLabel;
    @InjectView(R.id.rl_compensate_header)
    RelativeLayout rlCompensateHeader;
    @InjectView(R.id.ll_compensate_item_container)
    LinearLayout llCompensateItemContainer;
    @InjectView(R.id.ll_compensate_container_last)
    LinearLayout llCompensateContainerLast;
    @InjectView(R.id.rl_foods_compensate)
    RelativeLayout rlFoodsCompensate;
    @InjectView(R.id.rl_order_compensate)
    RelativeLayout rlOrderCompensate;

    OrderCompensateViewBinder$ViewHolder(OrderCompensateViewBinder binder, View view) {
        this.binder = binder;
        // Every annotated id must exist under view, or construction fails.
        ButterKnife.inject(this, view);
    }
}
