/*
 * The network listener for the auto-dispatch delay query. onParse copies the delay and its allowed
 * values into the activity, and onSuccess then reads what onParse stored to build the picker
 * labels and show the current value. Both onError and onSuccess hide the activity's progress.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to the auto-dispatch delay query: the delay and its choices; the delay row then opens
 * the picker.
 */
class DeliveryManageActivity$9 extends CommonNetListener {
    final DeliveryManageActivity this$0;

    DeliveryManageActivity$9(DeliveryManageActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A failure only hides the progress; the delay row keeps its old text and click listener.
        this$0.hideProgress();
    }

    @Override
    public void onParse(Object json) {
        JSONObject jsonObject = (JSONObject) json;
        // optInt yields 0 when "delayTime" is absent.
        this$0.mAutoDeliveryTime = jsonObject.optInt("delayTime");
        JSONArray jsonArray = jsonObject.optJSONArray("delayTimeList");
        // A new list is made on every answer, so values from an earlier query never pile up.
        this$0.mAutoDeliverTimeList = new ArrayList<Integer>();
        for (int i = 0; i < jsonArray.length(); i++) {
            this$0.mAutoDeliverTimeList.add(jsonArray.optInt(i));
        }
    }

    @Override
    public void onSuccess(Object rsp) {
        this$0.hideProgress();

        // Reads the list built in onParse. Each option is labelled with the "分钟" suffix,
        // the same form used for the current value.
        int count = this$0.mAutoDeliverTimeList.size();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = this$0.mAutoDeliverTimeList.get(i) + "分钟";
        }

        this$0.mTvAutoDeliveryTime.setText(this$0.mAutoDeliveryTime + "分钟");
        // The labels keep the list's order, so index i in items and in mAutoDeliverTimeList refer
        // to the same delay. Example: [5, 10] gives "5分钟" and "10分钟".
        this$0.mLlAutoDeliveryTime.setOnClickListener(new AutoDeliverTimeDialogListener(this, items));
    }
}
