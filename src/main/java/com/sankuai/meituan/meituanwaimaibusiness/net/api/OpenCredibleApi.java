/*
 * A form POST that adds the common account, store, app and device fields and gives its envelope to
 * a CommonNetListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.Map;

final class OpenCredibleApi extends UserStatsPostRequest<Object> {
    OpenCredibleApi(String url, Map<String, String> params, CommonNetListener listener) {
        super(url, params, listener);
    }
}
