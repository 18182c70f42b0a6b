/*
 * Posts the user name, the current password and the new password, together with the common fields.
 * The answer goes to the callback through a plain CallbackListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the account's password; the current one must match.
 */
public final class PasswordApi {
    public static void modifyPassword(String userName, String password, String newPassword, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("newPassword", newPassword);
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/account/password/modify", params, new CallbackListener(callback));
        // The tag is a fixed path rather than a screen's text, so one cancelRequests call with
        // this string drops every pending password change.
        request.setTag("api/account/password/modify");
        RequestManager.getInstance().sendRequest(request);
    }
}
