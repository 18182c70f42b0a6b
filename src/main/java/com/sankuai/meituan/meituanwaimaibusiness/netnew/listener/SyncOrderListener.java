/*
 * Applies an incremental order sync reply to the local order database. onParse aligns the server
 * clock, rejects replies whose sync times are older than the stored ones, then writes changed and
 * new orders. The sync times are stored only if every write succeeded. Order listeners are
 * notified and mHasData is recorded. onSuccess reads mHasData, so it depends on onParse having run
 * first for the same reply. It also resets the shared connection-failure counter of
 * GetNewOrderListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.controller.OrderController;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class SyncOrderListener extends BaseListener<JSONObject> {
    /**
     * Set in onParse when the reply held any changed or new orders. It is read by onSuccess for
     * the "already latest" toast.
     */
    private boolean mHasData;
    /**
     * When true, onSuccess may show a toast for a reply that held no orders; the one-argument
     * constructor passes false.
     */
    private boolean mShowRefreshToast;

    public SyncOrderListener(Context context) {
        this(context, false);
    }

    public SyncOrderListener(Context context, boolean z) {
        super(context);
        this.mShowRefreshToast = z;
    }

    // The new sync times must not be older than the stored ones
    private boolean checkCtimeAndUtime(long j, long j2) {
        // Both stored times default to 0, so the first sync always passes the check.
        long longValue = ((Long) PreferenceStore.getInstance().get("key_order_sync_ctime", Long.valueOf(0))).longValue();
        long longValue2 = ((Long) PreferenceStore.getInstance().get("key_order_sync_utime", Long.valueOf(0))).longValue();
        Logger.log("compare times : the lastSyncCtime = " + longValue + " the new syncCtime = " + j + "the lastSyncUtime =  " + longValue2 + " the new syncUtime = " + j2);
        // Example: a stored ctime of 500 and a new ctime of 400 rejects the reply even if utime
        // moved forward; equal times pass.
        if (j < longValue || j2 < longValue2) {
            return false;
        }
        return true;
    }

    public boolean onParse(JSONObject jSONObject, JsonResponse<JSONObject> jsonResponse) {
        if (!super.onParse(jSONObject, jsonResponse)) {
            return false;
        }
        jSONObject = jSONObject.optJSONObject("data");
        long optLong = jSONObject.optLong("serverTime");
        // The server clock is synced before the time check, so even an outdated reply updates it.
        DateUtil.syncServerTime(this.context, optLong);
        JSONArray optJSONArray = jSONObject.optJSONArray("changes");
        JSONArray optJSONArray2 = jSONObject.optJSONArray("news");
        long optLong2 = jSONObject.optLong("orderSynCtime");
        long optLong3 = jSONObject.optLong("orderSynUtime");
        // Outdated sync times are ignored, the response still counts as parsed
        if (!checkCtimeAndUtime(optLong2, optLong3)) {
            return true;
        }
        boolean z = true;
        // A missing "changes" array counts as a successful update.
        boolean updateChangedOrders = optJSONArray == null ? true : OrderDBUtil.updateChangedOrders(optJSONArray);
        List parseOrders = Order.parseOrders(optJSONArray2);
        if (parseOrders == null) {
            z = true;
        } else if (OrderDBUtil.insertOrUpdateOrders(parseOrders) != parseOrders.size()) {
            z = false;
        }
        // On partial failure the stored times stay old, so the next sync asks again from the
        // earlier point and the orders are re-sent.
        if (!updateChangedOrders || !z) {
            Logger.log("sync orders not all the orders are inserted or updated");
        } else {
            StringBuilder stringBuilder = new StringBuilder("sync orders all the orders are inserted or updated. save the syncCtime is ");
            stringBuilder.append(optLong2);
            stringBuilder.append(" the orderSynUtime is ");
            stringBuilder.append(optLong3);
            Logger.log(stringBuilder.toString());
            PreferenceStore.getInstance().put("key_order_sync_ctime", Long.valueOf(optLong2));
            PreferenceStore.getInstance().put("key_order_sync_utime", Long.valueOf(optLong3));
        }
        // Listeners are notified even after a partial failure, since some orders may have been
        // written.
        OrderController.notifyOrdersChanged(this.context);
        // An outdated reply returns before this line, so mHasData keeps its previous value in that
        // case.
        this.mHasData = (optJSONArray != null && optJSONArray.length() > 0) || (optJSONArray2 != null && optJSONArray2.length() > 0);
        return true;
    }

    public void onSuccess(JsonResponse<JSONObject> jsonResponse) {
        super.onSuccess(jsonResponse);
        // Exactly two recorded connection failures trigger the "action_polling_fail" local
        // broadcast before the counter is cleared. Any other value is simply reset to 0 below.
        if (GetNewOrderListener.connectFailedTimes == 2) {
            GetNewOrderListener.connectFailedTimes = 0;
            Intent intent = new Intent("action_polling_fail");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }
        GetNewOrderListener.connectFailedTimes = 0;
        // The toast needs both the constructor flag and a reply without orders.
        if (!this.mShowRefreshToast) {
            return;
        }
        if (!this.mHasData) {
            ToastUtil.show(this.context, "\u5df2\u662f\u6700\u65b0\u6570\u636e");
        }
    }
}
