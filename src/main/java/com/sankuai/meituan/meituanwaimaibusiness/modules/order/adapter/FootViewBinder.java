/*
 * Item binder for the footer row of an order card. It supplies the footer layout, builds a
 * FootViewBinder$ViewHolder for it, and fills that holder from the Order carried in an OrderItem.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.BaseItem;
import unnamed.BaseItemBinder;
import unnamed.BaseViewHolder;

public final class FootViewBinder extends BaseItemBinder {

    @Override
    public final int getLayoutId() {
        return R.layout.view_order_item_foot;
    }

    @Override
    public final BaseViewHolder createViewHolder(View view) {
        return new FootViewBinder$ViewHolder(this, view);
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        // The item must be an OrderItem whose data is an Order; any other type fails the cast.
        OrderItem orderItem = (OrderItem) item;
        FootViewBinder$ViewHolder footViewHolder = (FootViewBinder$ViewHolder) holder;
        Order order = (Order) orderItem.data;
        footViewHolder.mTvOrderTime.setText(order.customer_order_time_fmt + "下单");
        footViewHolder.mTvOrderNumber.setText("|订单编号：" + order.view_id);
    }
}
