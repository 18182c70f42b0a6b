/*
 * Single static call that posts spuIds to the product endpoint through RequestManager and expects
 * a JSONObject back.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

/**
 * Sends the product editor's foods (spuIds: a JSON array of their ids).
 */
public final class FoodApi {
    public static void sendSpuIds(Context context, String spuIds, BaseListener listener) {
        // spuIds is sent as one string parameter, so the caller must already have serialised the
        // array. The context's toString tags the request.
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/product/sendSpuIds", JSONObject.class)
                .addParam("spuIds", spuIds).setListener(listener).setTag(context.toString()));
    }
}
