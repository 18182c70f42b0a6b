/*
 * Static helpers that build JsonRequests with form parameters, a caller-supplied listener and a
 * tag, and send them through RequestManager. The new-order and supplement requests read their sync
 * cursors from PreferenceStore. syncOrders and pollNewOrders are shortcuts that pass -1 as the
 * order view id. The only state kept here is lastOrderCount, which updateNewOrderCount uses to
 * broadcast and notify only when the number of new orders changes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.SyncOrderListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.PreferenceStore;

/**
 * Order sync between client and server.
 */
public final class OrderSyncManager {

    /**
     * Count from the previous updateNewOrderCount call, shared process-wide and starting at 0, so
     * a first null or empty array produces no broadcast.
     */
    private static int lastOrderCount = 0;

    final public static int getLastOrderCount() {
        return lastOrderCount;
    }

    /**
     * Fetch new orders from server by orderViewId.
     *
     * @param senderTag the caller object, used for Volley cancel.
     */
    public static void fetchNewOrders(final long orderViewId, Object senderTag, GetNewOrderListener listener) {
        // The stored day-and-sequence cursor falls back to an empty string when nothing has been
        // saved.
        Object dayseq = PreferenceStore.getInstance().get("key_order_sync_dayseq", "");
        Map<String, String> params = new HashMap<>();
        params.put("dateAndSeq", dayseq.toString());
        params.put("orderViewId", String.valueOf(orderViewId));

        // Every fetch records the current elapsedRealtime as last_wake_time and checks the polling
        // schedule before the request is sent.
        PreferenceStore.getInstance().put("last_wake_time", Long.valueOf(SystemClock.elapsedRealtime()));
        PollingController.checkPollingSchedule();

        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/new/interval/increment", JSONObject.class)
                .addParam(params)
                .setListener(listener)
                .setTag(senderTag);
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Fetch new order information or update existing order information from server by orderViewId.
     */
    public static void fetchSupplementOrders(Context context, final long orderViewId, JsonRequest.Listener listener) {
        // A null context returns without sending anything, since the request tag is taken from
        // context.toString().
        if (context == null) {
            return;
        }
        Object ctime = PreferenceStore.getInstance().get("key_order_sync_ctime", "");
        Object utime = PreferenceStore.getInstance().get("key_order_sync_utime", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("synCtime", ctime.toString());
        params.put("synUtime", utime.toString());
        params.put("orderViewId", String.valueOf(orderViewId));

        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/supplement/increment/orders", JSONObject.class)
                .addParam(params)
                .setListener(listener)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Fetch order updates from server using the stored sync times.
     */
    public static void syncOrders(Context context, SyncOrderListener listener) {
        // Passes -1 as orderViewId, with SyncOrderListener as the request listener.
        OrderSyncManager.fetchSupplementOrders(context, -1L, listener);
    }

    /**
     * Fetch new orders from server for any order view.
     */
    public static void pollNewOrders(Context context, Object tag, GetNewOrderListener listener) {
        // The context argument is unused; only the tag and listener reach the request.
        OrderSyncManager.fetchNewOrders(-1L, tag, listener);
    }

    public static void updateNewOrderCount(Context context, long[] orderViewIds) {
        // A null array counts as 0. Example: with lastOrderCount 2, an array of 3 ids broadcasts 3
        // and shows a notification; a later array of 3 different ids returns early, because only
        // the length is compared.
        int count = orderViewIds == null ? 0 : orderViewIds.length;
        if (lastOrderCount == count) {
            return;
        }
        lastOrderCount = count;

        // Announce new order count change
        Intent intent = new Intent("com.sankuai.meituan.meituanwaimaibusiness.ACTION_NEW_ORDER_COUNT_CHANGED");
        intent.putExtra("newOrderCount", count);
        // A local broadcast reaches only receivers registered for this action within the app.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Notify user
        NotificationHelper.showNewOrderNotification(context, 300, orderViewIds);
    }

    public static void fetchDayOrders(String date, int orderStatus, int orderPayType,
                                      int pageNo, Object senderTag, JsonRequest.Listener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        // pageNo is 1-based here, matching OrderListActivity, which starts at page 1.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("orderStatusCondition", String.valueOf(orderStatus));
        params.put("orderPayType", String.valueOf(orderPayType));
        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/dayOrders/v2", JSONObject.class)
                .addParam(params)
                .setListener(listener)
                .setTag(senderTag);
        RequestManager.getInstance().sendRequest(request);
    }

    public static boolean hasDeliveryStarted(Order order) {
        // Only a delivery start time above zero counts as started; zero or a negative value means
        // not started.
        if (order.delivery_btime > 0L) {
            return true;
        }
        return false;
    }
}
