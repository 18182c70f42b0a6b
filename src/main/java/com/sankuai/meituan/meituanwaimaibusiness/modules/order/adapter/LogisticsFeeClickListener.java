/*
 * Click listener on the logistics fee control of an order card. For platform delivery it opens
 * LogisticsFeeActivity with the order serialized under the key order. Otherwise it asks the binder
 * to send the order to logistics, passing the binder's actionCallback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsFeeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

final class LogisticsFeeClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Context context;
    final Order order;

    LogisticsFeeClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Context context, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.context = context;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The return keeps the two paths apart, so a platform-delivery click never also calls
        // sendLogistics.
        if (PoiDeliveryUtils.isPlatformDelivery()) {
            Intent intent = new Intent(this.context, LogisticsFeeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", this.order);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
            return;
        }
        this.binder.sendLogistics(this.context, this.order, this.binder.actionCallback);
    }
}
