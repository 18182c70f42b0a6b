/*
 * Chooses the work by the integer "task" extra of the broadcast; a missing extra reads as 0, and
 * 0, like any number other than 1 or 5, does nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

/**
 * Runs TaskScheduler's scheduled tasks: task 1 polls for new orders again, which schedules the next
 * poll; task 5 (PoiDeliveryUtils.scheduleSync) fetches the store's info again.
 */
public class PollingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("task", 0) == 1) {
            // Each poll gets a new GetNewOrderListener built from the context of this broadcast.
            PollingStarter.startPolling(context, new GetNewOrderListener(context));
        } else if (intent.getIntExtra("task", 0) == 5) {
            AdApi.fetch(context);
        }
    }
}
