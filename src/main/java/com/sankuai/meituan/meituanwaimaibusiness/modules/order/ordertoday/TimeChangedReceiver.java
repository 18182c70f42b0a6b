/*
 * Broadcast receiver that reloads the OrderListFragment given at construction when the
 * time-changed action arrives. Any other action delivered to it is ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeChangedReceiver extends BroadcastReceiver {
    final OrderListFragment fragment;

    TimeChangedReceiver(OrderListFragment orderListFragment) {
        fragment = orderListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if ("com.sankuai.meituan.meituanwaimaibusiness.ACTION_TIME_CHANGED".equals(intent.getAction())) {
            fragment.reload();
        }
    }
}
