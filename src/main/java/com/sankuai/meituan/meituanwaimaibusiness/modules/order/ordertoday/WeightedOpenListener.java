/*
 * Handles the reply to OrderTodayFragment.openWeighted and follows the same shape as
 * WeightedCheckListener. Each callback does nothing once the fragment has no activity, and
 * otherwise hides the loading state first. A reply coded 9001 becomes the fragment's weighted
 * dialog built from its data array, and other replies go to the CommonNetListener base handling.
 * On success it schedules a POI sync and shows a dialog whose create-activity button receives the
 * link taken from the reply.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;

class WeightedOpenListener extends CommonNetListener {
    final OrderTodayFragment orderTodayFragment;

    WeightedOpenListener(OrderTodayFragment orderTodayFragment) {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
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
            // A missing code defaults to 1, so only an explicit 9001 opens the weighted dialog.
            // Parse or cast failures are logged, and the response then falls through to
            // super.onResponse.
            if (res.optInt("code", 1) == 9001) {
                String msg = res.optString("msg");
                JSONArray tabList = res.optJSONArray("data");
                orderTodayFragment.showWeightedDialog(orderTodayFragment.parseWeightedTabs(tabList), msg);
                return;
            }
        } catch (Exception ex) {
            Logger.error("OrderTodayFragment", "Bad OpenWeight JsonObject");
        }

        super.onResponse(response);
    }

    @Override
    public void onSuccess(Object response) {
        if (orderTodayFragment.getActivity() == null) {
            return;
        }
        orderTodayFragment.hideLoading();

        // The sync is scheduled before the dialog appears, so stored POI data can update while the
        // dialog is open.
        PoiDeliveryUtils.scheduleSync(orderTodayFragment.getActivity());
        JSONObject res = (JSONObject) response;
        // weightedActUrl from the success body goes to the listener of the create-activity button.
        final String url = res.optString("weightedActUrl");
        AlertDialog dialog = DialogUtil.createDialog(orderTodayFragment.getActivity());
        dialog.setTitle("恭喜您,成功开启!");
        dialog.setMessage("在排序特权的7天内,做好以下经营可提升销量!\n" +
                "1.多做营销活动\n2.及时配送\n3.避免差评");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "我知道了", new OrderTodayFragment15CancelListener(this));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去创建活动", new OrderTodayFragment15LinkClickListener(this, url));
        dialog.show();
    }
}
