/*
 * Two static helpers. One tests an order's pay type, and the other tells DBManager that Order data
 * changed so the observers registered for Order run.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.controller;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

/**
 * Rules about orders shared by the order screens and the sync.
 */
public final class OrderController {
    /** Paid online (wm_order_pay_type 2), not in cash on delivery. */
    public static boolean isOnlinePay(Order order) {
        // A null order counts as not paid online instead of throwing.
        return order != null && order.wm_order_pay_type == 2;
    }

    /** The stored orders changed: their observers reload. */
    public static void notifyOrdersChanged(Context context) {
        DBManager.getInstance().notifyChanged(Order.class);
    }
}
