/*
 * Starts one polling round for a logged-in account. It fetches new orders once through
 * OrderSyncManager, then schedules the repeating task with id 1 at the interval from
 * PollingConfig, converted from seconds to milliseconds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.control.task.TaskScheduler;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

import unnamed.AccountManager;
import unnamed.Logger;

/**
 * The controller to control the start poll flow.
 */
public final class PollingStarter {
    /**
     * Start polling.
     *
     * @param context            The context.
     * @param lastSendMsgId      The max order id.
     * @param getNewOrderListener The listener.
     */
    public static void startPolling(Context context, long lastSendMsgId, GetNewOrderListener getNewOrderListener) {
        // A null context or a logged-out account skips both the fetch and the scheduling.
        if (context == null || !AccountManager.isLogin()) {
            Logger.log("Context is null or not logined, ignore this start polling");
            return;
        }

        // really start polling
        OrderSyncManager.fetchNewOrders(lastSendMsgId, context.toString(), getNewOrderListener);

        // schedule the timer task with the polling interval
        TaskScheduler.schedule(1, PollingConfig.getInterval() * 1000);
    }

    /**
     * Start polling.
     *
     * @param context            The context.
     * @param getNewOrderListener The listener.
     */
    public static void startPolling(Context context, GetNewOrderListener getNewOrderListener) {
        // Passes -1 as lastSendMsgId; how that value is treated is up to OrderSyncManager.
        startPolling(context, -1L, getNewOrderListener);
    }
}
