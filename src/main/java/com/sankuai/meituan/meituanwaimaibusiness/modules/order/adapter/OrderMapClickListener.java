/*
 * Opens the delivery map screen for an order and logs whether the order lies inside the delivery
 * area. The order number, area flag, coordinates, distance, address and phone travel as intent
 * extras under customer_info_ keys.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap.OrderDeliveryMapActivity;

import unnamed.Analytics;

final class OrderMapClickListener implements View.OnClickListener {
    final Context context;
    final Order order;
    final OrderBasicViewBinder binder;

    OrderMapClickListener(OrderBasicViewBinder orderBasicViewBinder, Context context, Order order) {
        this.binder = orderBasicViewBinder;
        this.context = context;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The values are copied into the intent at tap time, so later changes to this order object
        // do not reach the opened screen.
        Intent intent = new Intent(this.context, OrderDeliveryMapActivity.class);
        intent.putExtra("customer_info_order_num", this.order.order_num);
        intent.putExtra("customer_info_in_area", this.order.inArea);
        intent.putExtra("customer_info_address_longitude", this.order.addressLongitude);
        intent.putExtra("customer_info_address_latitude", this.order.addressLatitude);
        intent.putExtra("customer_info_order_distance", this.order.orderDistance);
        intent.putExtra("customer_info_address", this.order.customer_address);
        intent.putExtra("customer_info_phone", this.order.customer_phone);
        this.context.startActivity(intent);
        // inArea 0 logs the out-of-area event with no extra data, and 1 logs the in-area event
        // with order_status as text. Any other value logs nothing, though the map still opens.
        if (this.order.inArea == 0) {
            Analytics.logEvent(this.context, "30000070", "click_out_area_order", "click");
        } else if (this.order.inArea == 1) {
            Analytics.logEvent(this.context, "30000069", "click_in_area_order", "click", this.order.order_status + "");
        }
    }
}
