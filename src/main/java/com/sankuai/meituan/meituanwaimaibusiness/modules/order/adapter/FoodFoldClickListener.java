/*
 * Toggles whether an order's food list is expanded. The new state is stored in the binder's shared
 * expandStates map, keyed by the order's view_id. The holder is then redrawn, the binder may show
 * an expand tip, and a fold event is logged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.Map;

import unnamed.Analytics;

final class FoodFoldClickListener implements View.OnClickListener {
    final Order order;
    final Context context;
    final ViewHolder holder;
    final OrderFoodInfoViewBinder binder;

    FoodFoldClickListener(OrderFoodInfoViewBinder orderFoodInfoViewBinder, Order order, Context context, ViewHolder holder) {
        this.binder = orderFoodInfoViewBinder;
        this.order = order;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Map states = this.binder.expandStates;
        long viewId = this.order.view_id;
        // The new value is the opposite of what isExpanded reports now, so an order with no map
        // entry flips from that method's default.
        boolean expanded = !this.binder.isExpanded(this.order);
        states.put(viewId, expanded);
        // The map is written before updateFoldState and the logging, so both of them read the new
        // state.
        this.binder.updateFoldState(this.holder, this.order);
        this.binder.showExpandTip(this.context, this.order);
        Context context = this.context;
        String cid = "30000104";
        String event = "click_food_folder";
        String action = "click";
        StringBuilder stringBuilder = new StringBuilder();
        // isExpanded is read after the toggle, so the logged value is "0" when the list is now
        // expanded. When it is now folded, the value is "1 " followed by order_status, e.g. "1 4"
        // for status 4.
        stringBuilder.append(this.binder.isExpanded(this.order) ? "0" : "1 " + this.order.order_status);
        Analytics.logEvent(context, cid, event, action, stringBuilder.toString());
    }
}
