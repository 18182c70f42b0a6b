/*
 * UserStatsPostRequest with untyped results that posts params to url for the listener. It adds
 * nothing to the parent's behaviour.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.Map;

final class DeviceVerifyApi extends UserStatsPostRequest<Object> {
    DeviceVerifyApi(String url, Map<String, String> params, CommonNetListener listener) {
        super(url, params, listener);
    }
}
