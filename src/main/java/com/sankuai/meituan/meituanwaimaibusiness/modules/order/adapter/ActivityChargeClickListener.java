/*
 * Builds and shows the breakdown of an order's activity charges when tapped. The total line joins
 * a resource label with the formatted orderChargeBusiness.activityAmount. The detail text lists
 * each item, and both go to the binder's showChargeDialog under the activity charge title.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderChargeBusiness$OrderActivityItem;

import java.util.List;

import unnamed.PhoneValidator;

final class ActivityChargeClickListener implements View.OnClickListener {
    final Context context;
    final Order order;
    final List items;
    final OrderFoodInfoViewBinder binder;

    ActivityChargeClickListener(OrderFoodInfoViewBinder orderFoodInfoViewBinder, Context context, Order order, List list) {
        this.binder = orderFoodInfoViewBinder;
        this.context = context;
        this.order = order;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        String total = this.context.getResources().getString(R.string.order_charge_total) + PhoneValidator.formatAmount(this.order.orderChargeBusiness.activityAmount);
        String detail = "";
        // Every element of items must be an OrderActivityItem, or the cast in the loop throws
        // ClassCastException.
        for (OrderChargeBusiness$OrderActivityItem item : (List<OrderChargeBusiness$OrderActivityItem>) this.items) {
            // Each item adds one "desc:amount" line ending in a newline, so two items give two
            // lines plus a trailing newline. An empty list leaves detail as an empty string.
            detail = detail + item.chargeDesc + ":" + PhoneValidator.formatAmount(item.chargeAmount) + "\n";
        }
        this.binder.showChargeDialog(this.context.getResources().getString(R.string.order_activity_charge_title), this.context, detail, total);
    }
}
