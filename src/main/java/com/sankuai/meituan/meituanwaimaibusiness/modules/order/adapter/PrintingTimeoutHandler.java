/*
 * A Handler built with a binder, an order view id and a callback; on message 1 it passes all three
 * to OrderActionViewBinder.clearPrinting.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Frees an order's print button when its printing time is over (message 1).
 */
final class PrintingTimeoutHandler extends Handler {
    final OrderActionViewBinder binder;
    final long viewId;
    final OrderActionCallback callback;

    PrintingTimeoutHandler(OrderActionViewBinder binder, long viewId, OrderActionCallback callback) {
        this.binder = binder;
        this.viewId = viewId;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other what value is dropped, so only a message sent with what 1 ends the printing
        // state.
        if (message.what == 1) {
            OrderActionViewBinder.clearPrinting(binder, viewId, callback);
        }
    }
}
