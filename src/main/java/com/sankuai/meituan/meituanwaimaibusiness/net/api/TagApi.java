/*
 * Static helpers for the product category (tag) endpoints, built the same way as SpuApi. Each one
 * joins the base URL and a path into a JsonRequest, adds the parameters, attaches the listener,
 * tags the request with context.toString() and sends it through RequestManager. The response class
 * differs: none, JSONObject or WmProductTagVo depending on the call.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.HashMap;

import org.json.JSONObject;

public final class TagApi {

    /**
     * 获取商品所有分类
     *
     * @param context     上下文
     * @param sellStatus  是否售卖
     * @param inRecycleBin 是否在回收站
     * @param baseListener 监听
     */
    public static void getAllTag(Context context, int sellStatus, int inRecycleBin, BaseListener baseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inRecycleBin", String.valueOf(inRecycleBin));
        params.put("sellStatus", String.valueOf(sellStatus));
        String url = ApiHost.getBaseUrl() + "api/product/getAllTag";
        // A null response class is passed here, unlike the JSONObject used by most other calls.
        Request request = new JsonRequest(url, null)
                .setListener(baseListener)
                .addParam(params).setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 检查分类是否可以删除
     *
     * @param context  上下文
     * @param deleteId 需要删除分类id
     * @param listener 监听
     */
    public static void checkDeleteTag(Context context, long deleteId, FoodBaseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(deleteId));
        String url = ApiHost.getBaseUrl() + "api/product/checkDeleteTag";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 获取商品分类
     *
     * @param context  上下文
     * @param tagId    分类id
     * @param listener 监听
     */
    public static void getTag(Context context, long tagId, BaseListener listener) {
        String url = ApiHost.getBaseUrl() + "api/product/getTag";
        // The response is parsed into a WmProductTagVo, and tagId is added as a single parameter
        // rather than through a map.
        JsonRequest request = new JsonRequest(url, WmProductTagVo.class);
        request.addParam("tagId", String.valueOf(tagId))
                .setListener(listener).setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 保存分类顺序
     *
     * @param context 上下文
     * @param tagId   父标签id
     * @param tagIds  子标签排序
     * @param listener 监听
     */
    public static void saveTagSeq(Context context, long tagId, String tagIds, FoodBaseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagIds", tagIds);
        // A tagId of 0 leaves parentTagId out entirely. For example, tagId 0 sends only tagIds,
        // while tagId 12 also sends parentTagId "12".
        if (tagId != 0) {
            params.put("parentTagId", String.valueOf(tagId));
        }
        String url = ApiHost.getBaseUrl() + "api/product/saveTagSeq";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params).setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 保存商品分类
     *
     * @param context  上下文
     * @param vo       标签内容
     * @param listener 监听
     */
    public static void saveTag(Context context, WmProductTagVo vo, BaseListener listener) {
        String url = ApiHost.getBaseUrl() + "api/product/saveTag";
        // This uses the URL-only constructor. The whole vo goes as Gson JSON under the tagVo key.
        JsonRequest request = new JsonRequest(url);
        request.addParam("tagVo", new Gson().toJson(vo))
                .setListener(listener).setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }
}
