/*
 * Fetches an order's detail JSON for shop 2001001 and builds an Order from it. Printing skips the
 * list view: it builds the accepted-orders binder, adapter and callback itself and fires the
 * delivery-time click listener directly.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.Activity;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;

import org.json.JSONObject;

/**
 * Test support: an order of the stand-in as its card in a list holds it, and a tap on the card's
 * print button (the listener the card's action binder sets on it).
 */
public final class OrderCard {
    public static Order order(long viewId) throws Exception {
        // The view id goes in as a string parameter; the JSONObject constructor throws if the
        // reply is not a JSON object.
        return Order.createFromJSON(new JSONObject(Accounts.get("api/order/v5/detail", "wmPoiId", "2001001", "orderViewId", String.valueOf(viewId))));
    }

    public static void print(Activity list, Order order) {
        OrderActionViewBinder binder = new OrderActionViewBinder("OrderAcceptedFragment");
        // The click is fired with a null view, so the listener can only act through the binder,
        // order, activity and callback passed in here.
        new DeliveryTimeClickListener(binder, order, list, new OrderListCallback(new OrderListAdapter(list, "OrderAcceptedFragment", false))).onClick(null);
    }
}
