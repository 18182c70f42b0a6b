/*
 * Click listener that logs an analytics event and then opens LogisticsCommentActivity for the
 * order. The order travels in a Bundle under the key order, the same key the fee and map listeners
 * use. The order, logistics entry and context are all captured when the listener is built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCommentActivity;

import unnamed.Analytics;

final class LogisticsCommentClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Context context;
    final Order order;
    final OrderLogistics logistics;

    LogisticsCommentClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order, OrderLogistics orderLogistics, Context context) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
        this.logistics = orderLogistics;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The label joins view_id and the logistics status with an underscore, e.g. view_id 1001
        // and status 40 give 1001_40; the event is sent before the activity starts.
        Analytics.logEvent(context, "30000088", "click_delivery_comment", "submit", order.view_id + "_" + logistics.status);
        Intent intent = new Intent(context, LogisticsCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
