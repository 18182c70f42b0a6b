/*
 * PostRequest with untyped results that posts params to url and reports to the listener. It adds
 * nothing to the parent's behaviour.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.PostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.Map;

final class CheckUpdateApi extends PostRequest<Object> {
    CheckUpdateApi(String url, Map<String, String> params, CommonNetListener listener) {
        super(url, params, listener);
    }
}
