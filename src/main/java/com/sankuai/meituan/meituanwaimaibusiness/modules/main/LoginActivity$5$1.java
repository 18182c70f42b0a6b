package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

/**
 * The new-device check's answer: the device is now known to the account, whose login goes on
 * with the data the server sends back.
 */
final class LoginActivity$5$1 extends BaseListener<Object> {
    final BindDeviceClickListener this$1;
    final LoginActivity activity;

    LoginActivity$5$1(BindDeviceClickListener listener, LoginActivity activity) {
        super(activity);
        this.this$1 = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        activity.hideProgress();
        activity.deviceDialog.dismiss();
        activity.onLoginSuccess((JSONObject) response.data);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgress();
        super.onError(error);
    }
}
