/*
 * Sends the account-security requests: rebinding the phone by code or by account credentials,
 * requesting SMS codes, opening credible verification, switching device verification, and
 * verifying the old phone. It also interprets two server error codes. Each request uses a
 * dedicated UserStatsPostRequest subclass built with the URL, form params and listener, except the
 * SMS code request, which uses the generic class directly. Every request is tagged with its
 * endpoint path and sent through the shared RequestManager.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.Activity;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ToastUtil;

public final class SecurityApi {

    public static void rebindPhone(int showBind, int strongTie, String phone, String smsVerifyCode, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        // showBind and strongTie go out as decimal strings, while phone and smsVerifyCode are sent
        // as passed.
        params.put("showBind", String.valueOf(showBind));
        params.put("strongTie", String.valueOf(strongTie));
        params.put("phone", phone);
        params.put("smsVerifyCode", smsVerifyCode);
        UserStatsPostRequest request = new RebindPhoneApi(ApiHost.getBaseUrl() + "api/account/setting/mobile/rebind", params, callback);
        request.setTag("api/account/setting/mobile/rebind");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Sends a verification code by SMS to the phone; type tells what it is for (3 binding a phone).
     */
    public static void requestSmsCode(String phone, int type, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // type goes out as a decimal string.
        params.put("type", String.valueOf(type));
        UserStatsPostRequest request = new UserStatsPostRequest<Object>(ApiHost.getBaseUrl() + "api/account/sms/code", params, callback);
        request.setTag("api/account/sms/code");
        RequestManager.getInstance().sendRequest(request);
    }

    public static void openCredibleVerify(String phone, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("smsVerifyCode", phone);
        UserStatsPostRequest request = new OpenCredibleApi(ApiHost.getBaseUrl() + "api/account/setting/mobile/credible/open", params, callback);
        request.setTag("api/account/setting/mobile/credible/open");
        RequestManager.getInstance().sendRequest(request);
    }

    public static void rebindByUserInfo(String rsaUserName, String rsaPassword, String picVerifyCode, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The three values are sent exactly as passed, with no encoding applied here.
        params.put("userName", rsaUserName);
        params.put("password", rsaPassword);
        params.put("picVerifyCode", picVerifyCode);
        UserStatsPostRequest request = new RebindUserInfoApi(ApiHost.getBaseUrl() + "api/account/setting/mobile/rebind/userinfo", params, callback);
        request.setTag("api/account/setting/mobile/rebind/userinfo");
        RequestManager.getInstance().sendRequest(request);
    }

    public static void setDeviceVerify(boolean isOpen, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        // isOpen goes out as the string "true" or "false".
        params.put("isOpen", String.valueOf(isOpen));
        UserStatsPostRequest request = new DeviceVerifyApi(ApiHost.getBaseUrl() + "api/account/setting/device/verify/open", params, callback);
        request.setTag("api/account/setting/device/verify/open");
        RequestManager.getInstance().sendRequest(request);
    }

    public static void verifyOldPhone(String verifyCode, CommonNetListener callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The old phone's code is posted under the same smsVerifyCode key the rebind request uses.
        params.put("smsVerifyCode", verifyCode);
        UserStatsPostRequest request = new VerifyOldPhoneApi(ApiHost.getBaseUrl() + "api/account/setting/mobile/rebind/old/verify", params, callback);
        request.setTag("api/account/setting/mobile/rebind/old/verify");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Shows the server message and returns true for two codes, so the caller can stop its own
     * handling; any other code returns false. A missing code reads as 1 and falls to the default
     * branch.
     */
    public static boolean handleErrorCode(Activity activity, JSONObject jo) {
        int code = jo.optInt("code", 1);
        String msg = jo.optString("msg", "");
        switch (code) {
            case 1001:
                ToastUtil.show(activity, msg);
                // For code 1001 the account is logged out after the message is shown.
                AccountManager.logout(activity, null, false);
                return true;
            case 3002:
                ToastUtil.show(activity, msg);
                // For code 3002 only the current activity is closed; the account stays logged in.
                activity.finish();
                return true;
            default:
                return false;
        }
    }
}
