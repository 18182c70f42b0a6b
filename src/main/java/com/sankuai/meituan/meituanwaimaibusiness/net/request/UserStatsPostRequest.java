/*
 * Merges the given fields over the common account, store, app and device fields once, at
 * construction. withCommonParams builds a new map, so later changes to the caller's map are not
 * sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.request;

import com.sankuai.meituan.meituanwaimaibusiness.net.volley.NetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.Map;

/**
 * A PostRequest that also carries the account, the store and the app and device it comes from.
 */
public class UserStatsPostRequest<T> extends PostRequest<T> {
    public UserStatsPostRequest(String url, Map<String, String> params, NetListener listener) {
        super(url, RequestManager.withCommonParams(params), listener);
    }
}
