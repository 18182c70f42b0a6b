/*
 * Static wrappers that build JsonRequests against ApiHost's base URL, parse the answer into
 * PoiInfo and send them through RequestManager, tagged with a caller-given string.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import java.util.Map;

import unnamed.AccountManager;

/**
 * The store's info: fetching it and changing some of its fields; both answer with the whole info.
 */
public final class AdApi {
    /**
     * wmPoiId is the only parameter. The listener gets the parsed PoiInfo or the failure.
     */
    public static void requestPoiInfo(String wmPoiId, String tag, PoiInfoListener listener) {
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/poi/info", PoiInfo.class)
                .addParam("wmPoiId", wmPoiId).setListener(listener).setTag(tag));
    }

    /** The current store's info, kept as the stored PoiInfo. */
    public static void fetch(Context context) {
        // The context's toString is the request tag, which ties the request to that screen
        // instance.
        requestPoiInfo(AccountManager.getPoiId(), context.toString(), new PoiInfoListener(context));
    }

    /** Sends the fields to change (e.g. bulletin, acrossDay, callCenter). */
    public static void updatePoiInfo(Map<String, String> params, String tag, PoiInfoListener listener) {
        // params are sent as given; this method neither checks nor adds keys such as the store id.
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/poi/v5/update/v7", PoiInfo.class)
                .addParam(params).setListener(listener).setTag(tag));
    }
}
