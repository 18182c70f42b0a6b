/*
 * The work is split between the two callbacks. onParse rejects a bad answer, writes the orders and
 * moves the sequence, and onSuccess reads the rest of the same data object. onSuccess reads data
 * without a null check, but onParse has already returned false when data is null. Both static
 * fields are shared by every instance, so each poll sees the values left by the previous one.
 * onError always counts the failure but toasts only for polls the user started.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch.PreOrderMessageManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.CompensateCounter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PreferenceStore;
import unnamed.RefundNotifier;

/**
 * The answer to a new-order poll: the new orders since the stored day sequence are written to the
 * order table (the sequence moves on only when all were written), then the waiting new orders are
 * counted and notified with sound, as are the reminder, refund and compensation counts and a
 * pre-order tip. It keeps the store's self-service printing type (sSelfService), the settings tab's
 * self sign-up page (PollingConfig's key_self_in_url) and customer-service switch
 * (key_shop_center_switch), and how many polls
 * in a row have failed (connectFailedTimes, which the order sync reports and resets). mode is the
 * poll's origin (1 the timer, 2 a tab refresh, 3 a pull to refresh).
 */
public class GetNewOrderListener extends BaseListener<JSONObject> {
    /**
     * onSuccess keeps the previous value when the answer has no selfService key.
     */
    public static int sSelfService;
    /**
     * Incremented on every error in this class and never reset here.
     */
    public static int connectFailedTimes;
    /**
     * Only mode 1 suppresses the error toast in onError.
     */
    final int mode;

    public GetNewOrderListener(Context context) {
        // The one-argument form is the timer poll.
        this(context, 1);
    }

    public GetNewOrderListener(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public boolean onParse(JSONObject envelope, JsonResponse<JSONObject> response) {
        // Rejects any code but 0, and a missing data object, before anything touches the database.
        if (!super.onParse(envelope, response) || response.data == null) {
            return false;
        }
        // A missing newOrders array reaches Order.parseOrders as null, because optJSONArray
        // returns null.
        List<Order> orders = Order.parseOrders(response.data.optJSONArray("newOrders"));
        List<Long> failed = new ArrayList<>();
        // failed is filled through the collector, and only its emptiness is checked below.
        OrderDBUtil.insertOrUpdateOrders(orders, new FailedOrderIdCollector(this, failed));
        // If even one order fails to write, the stored sequence is left unchanged. The next poll
        // then starts from the same point.
        if (failed.isEmpty() && response.data.has("dateAndSeq")) {
            PreferenceStore.getInstance().put("key_order_sync_dayseq", response.data.optString("dateAndSeq"));
        }
        // Returns true even when some writes failed. The failure only holds back the sequence.
        return true;
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> response) {
        JSONObject data = response.data;
        // optInt with the current value as its fallback keeps the last known type when the key is
        // absent.
        sSelfService = data.optInt("selfService", sSelfService);
        // An absent key still overwrites the stored value, with optString's empty default. The
        // same goes for optInt's 0 on the next line.
        PreferenceStore.getInstance().put("key_self_in_url", data.optString("selfInUrl"));
        PreferenceStore.getInstance().put("key_shop_center_switch", data.optInt("shopCenterSwitch"));
        PollingController.onPollingSuccess();
        JSONArray waiting = data.optJSONArray("orderViewIds");
        // A missing orderViewIds array gives zero ids, so the new-order count is still updated.
        long[] ids = new long[waiting == null ? 0 : waiting.length()];
        for (int i = 0; i < ids.length; i++) {
            // optLong gives 0 for an entry that is not a number.
            ids[i] = waiting.optLong(i);
        }
        OrderSyncManager.updateNewOrderCount(context, ids);
        ReminderManager.updateCount(context, data.optInt("reminderCount"));
        // Only the value 1 counts as true. Any other value, or no key, is false.
        RefundNotifier.notifyRefund(context, data.optInt("refundCount"), data.optInt("hasAppealRefundOrder") == 1);
        CompensateCounter.updateCompensateCount(context, data.optInt("cansunCount"));
        JSONObject tip = data.optJSONObject("preOrderTip");
        // With no preOrderTip object, no tip is shown.
        if (tip != null) {
            PreOrderMessageManager.showPreOrderTip(context, tip.optString("msg"), tip.optInt("duration"));
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Counted for every mode, before the toast decision.
        connectFailedTimes++;
        PollingController.onRequestError(error.getMessage());
        // Timer polls fail silently. Tab and pull refreshes show BaseListener's toast.
        if (mode != 1) {
            super.onError(error);
        }
    }
}
