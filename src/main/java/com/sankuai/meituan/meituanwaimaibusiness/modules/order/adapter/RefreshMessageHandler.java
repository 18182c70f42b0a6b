/*
 * Drives the adapter's timed redraw. Each what=1 message calls the adapter's base
 * notifyDataSetChanged and, while autoRefresh is true, queues the next one 1000 ms later. Other
 * message codes are ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.os.Handler;
import android.os.Message;

final class RefreshMessageHandler extends Handler {
    final OrderListAdapter adapter;

    RefreshMessageHandler(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.adapter.notifyBaseDataSetChanged();
                // Repeat once a second while auto refresh is on
                if (this.adapter.autoRefresh) {
                    this.adapter.refreshHandler.sendMessageDelayed(this.adapter.refreshHandler.obtainMessage(1), 1000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
