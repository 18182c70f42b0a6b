/*
 * Click handler that binds the account to this device. It reads the SMS code from the activity's
 * mEtCaptyre field and refuses an empty one with a toast. Otherwise it shows progress and posts
 * the code as smsVerifyCode to the device verify endpoint, tagged with the activity's requetTag.
 * The reply goes to a LoginActivity$5$1 listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ToastUtil;

final class BindDeviceClickListener implements OnClickListener {
    final LoginActivity activity;
    final JSONObject json;

    BindDeviceClickListener(LoginActivity activity, JSONObject jSONObject) {
        this.activity = activity;
        this.json = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        String captcha = this.activity.mEtCaptyre.getText().toString();
        // Only an empty string is refused; the text is not trimmed, so a code of spaces is still
        // sent.
        if (captcha.isEmpty()) {
            ToastUtil.show(this.activity, "请输入验证码", true);
            return;
        }
        this.activity.showProgress("账号绑定中...");
        Map<String, String> params = new HashMap<>();
        params.put("smsVerifyCode", captcha);
        // The URL is the base URL with a fixed path appended, and the tag lets the activity's
        // request tag group this request with its other login requests.
        RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/account/setting/device/verify", null).setListener(new LoginActivity$5$1(this, this.activity)).addParam(params).setTag(this.activity.requetTag));
    }
}
