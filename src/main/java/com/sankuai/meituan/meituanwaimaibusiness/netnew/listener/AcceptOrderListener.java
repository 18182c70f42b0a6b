/*
 * Decides which codes reach onSuccess, then branches on the code there. On code 0 with data, the
 * Order passed to the constructor is updated in place and then printed, so the print job gets the
 * same object that was just updated.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.app.Activity;
import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.PrintTask;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import org.json.JSONObject;

import unnamed.DialogUtil;

/**
 * The answer to accepting an order: the order takes the state the server gives it and, with auto
 * print on, goes to the Bluetooth printer. Code 5001
 * (the store has an agreement to sign first) shows the server's message with a way to the page.
 */
public class AcceptOrderListener extends BaseListener<JSONObject> {
    /**
     * onParse returns true for this code as well as for 0.
     */
    static final int CODE_NEED_SIGN = 5001;
    final Order order;

    public AcceptOrderListener(Context context, Order order) {
        super(context);
        this.order = order;
    }

    @Override
    public boolean onParse(JSONObject envelope, JsonResponse<JSONObject> response) {
        // Every other code returns false, the same result BaseListener gives for anything but 0.
        return response.code == 0 || response.code == CODE_NEED_SIGN;
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> response) {
        if (response.code == CODE_NEED_SIGN) {
            // The dialog needs an Activity. With any other Context, code 5001 shows nothing.
            if (context instanceof Activity) {
                DialogUtil.showDialog((Activity) context, "", response.msg, "知道了", null, "去看看", new OpenWebViewOnClickListener(this));
            }
        } else if (response.data != null) {
            // Runs before printing, on the same order object, so the print sees the updated
            // status.
            Order.updateOrderStatus(response.data, order, context);
            if (StatsConstants.autoPrint) {
                PrintTask.printByBluetooth(context, order);
            }
        }
    }
}
