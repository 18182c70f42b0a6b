/*
 * Handles the reply to OrderTodayFragment.checkWeighted, which shows a loading state before
 * sending its request. Each callback does nothing once the fragment has lost its activity, and
 * otherwise hides that loading state first. A reply coded 9001 turns its data array into tab
 * entries and shows the fragment's weighted dialog. Other replies go to the CommonNetListener base
 * handling, and onSuccess asks in a dialog whether to turn on the sort privilege.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;

class WeightedCheckListener extends CommonNetListener {
    final OrderTodayFragment orderTodayFragment;

    WeightedCheckListener(OrderTodayFragment todayFragment) {
        orderTodayFragment = todayFragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Returning here leaves the loading state untouched, since the fragment is no longer
        // attached.
        if (orderTodayFragment.getActivity() == null) {
            return;
        }
        orderTodayFragment.hideLoading();
    }

    @Override
    public void onResponse(Object response) {
        if (orderTodayFragment.getActivity() == null) {
            return;
        }
        orderTodayFragment.hideLoading();
        try {
            JSONObject res = (JSONObject) response;
            // A missing code defaults to 1, so only an explicit 9001 opens the weighted dialog. A
            // non-JSONObject response or a missing data array throws inside the try; it is logged,
            // and the response falls through to the base handling.
            if (res.optInt("code", 1) == 9001) {
                String msg = res.optString("msg");
                JSONArray tabList = res.optJSONArray("data");
                orderTodayFragment.showWeightedDialog(orderTodayFragment.parseWeightedTabs(tabList), msg);
                return;
            }
        } catch (Exception ex) {
            Logger.error("OrderTodayFragment", "Bad CheckWeighted JsonObject");
        }
        super.onResponse(response);
    }

    @Override
    public void onSuccess(Object response) {
        if (orderTodayFragment.getActivity() == null) {
            return;
        }
        orderTodayFragment.hideLoading();
        AlertDialog dialog = DialogUtil.createDialog(orderTodayFragment.getActivity());
        dialog.setTitle("您确定要开启排序特权?");
        dialog.setMessage("开启排序特权后，店铺将在青橙到家优先展示。为期7天。");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "暂不开启", new OrderTodayFragment14CancelListener(this));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即开启", new OrderTodayFragment14ConfirmListener(this));
        dialog.show();
    }
}
