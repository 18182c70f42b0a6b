package com.sankuai.meituan.meituanwaimaibusiness.control.polling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

/**
 * Runs the scheduled tasks of TaskScheduler that belong to polling: task 1 polls for new orders
 * again, which schedules the next poll.
 */
public class PollingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("task", 0) == 1) {
            PollingStarter.startPolling(context, new GetNewOrderListener(context));
        }
    }
}
