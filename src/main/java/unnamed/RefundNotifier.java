/*
 * Tracks the last refund count in a static field for the whole process and acts only when a new
 * count differs from it. Each change goes out as a local broadcast carrying the count and the
 * appeal flag, and a rise also shows a notification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;

/**
 * Keeps the number of refund orders waiting for the store; a change is broadcast, and a rise is
 * notified with the refund sound setting (kind 200).
 */
public final class RefundNotifier {
    private static int refundCount = 0;

    public static int getRefundCount() {
        return refundCount;
    }

    public static void notifyRefund(Context context, int count, boolean hasAppealRefundOrder) {
        // A repeated count does nothing, even if hasAppealRefundOrder changed. For example, 2 to 3
        // broadcasts and notifies, while 3 to 1 only broadcasts.
        if (count == refundCount) {
            return;
        }
        boolean rise = count > refundCount;
        refundCount = count;
        Intent intent = new Intent("com.sankuai.meituan.meituanwaimaibusiness.ACTION_REFUND_ORDER_COUNT_CHANGED");
        intent.putExtra("refundCount", count);
        intent.putExtra("hasAppealRefundOrder", hasAppealRefundOrder);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        if (rise) {
            NotificationHelper.showRefundNotification(context, count);
        }
    }
}
