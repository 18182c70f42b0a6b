/*
 * Holds the compensation-order badge count in one static field shared across the app.
 * updateCompensateCount logs the change and, only when the value differs, stores it and sends a
 * local broadcast that OrderTodayFragment registers for in onStart.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.Logger;

public final class CompensateCounter {

    public static int compensateCount = 0;

    public static void updateCompensateCount(Context context, int count) {
        Logger.log("Update cansun count: " + count + ", oldCount: " + compensateCount);
        // Equal counts stop here, so repeated updates raise no broadcast.
        if (compensateCount == count) {
            return ;
        }
        compensateCount = count;
        // The intent carries no extras; listeners read compensateCount themselves, as
        // refreshTabCounts does.
        Intent intent = new Intent("com.sankuai.meituan.meituanwaimaibusiness.ACTION_COMPENSATE_ORDER_COUNT_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
