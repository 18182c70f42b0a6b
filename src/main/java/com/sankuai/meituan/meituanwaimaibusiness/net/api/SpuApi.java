/*
 * Static helpers for the product (SPU) endpoints. Each joins ApiHost.getBaseUrl() with a path and
 * builds a JsonRequest with the expected response class. It then attaches the caller's listener
 * and parameters, and sends the request through the RequestManager singleton. The Context is used
 * only for its toString() value, which becomes the request tag, so all requests issued from one
 * context share a tag. List-valued inputs are passed as ready-made strings except in recycleSpu,
 * which serialises a List<Long> itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpuApi {

    /**
     * 获得标签下的所有食物
     *
     * @param context     上下文
     * @param tagId       标签id
     * @param sellStatus  是否出售
     * @param baseListener 监听
     */
    public static void getSpuInTag(Context context, long tagId, int sellStatus, BaseListener baseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(tagId));
        params.put("sellStatus", String.valueOf(sellStatus));
        // inRecycleBin is always sent as "0", whatever the caller passes.
        params.put("inRecycleBin", "0");
        String url = ApiHost.getBaseUrl() + "api/product/getSpuInTag";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(baseListener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 保存食物排列序列
     *
     * @param context 上下文
     * @param tagId   标签id
     * @param spuIds  排序id
     * @param listener 监听
     */
    public static void saveSpuSeq(Context context, long tagId, String spuIds, FoodBaseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(tagId));
        // spuIds is forwarded untouched, so the caller sets its format.
        params.put("spuIds", spuIds);

        String url = ApiHost.getBaseUrl() + "api/product/saveSpuSeq";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 回收商品
     *
     * @param context 上下文
     * @param tagId   标签id
     * @param spuIds  商品id
     * @param listener 监听
     */
    public static void recycleSpu(Context context, long tagId, List<Long> spuIds, FoodBaseListener listener) {
        // The ids are converted to a JSON array string, e.g. [3, 7] becomes "[3,7]" and an empty
        // list becomes "[]". A null list fails at size().
        JSONArray array = new JSONArray();
        for (int i = 0; i < spuIds.size(); i++) {
            array.put(spuIds.get(i));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(tagId));
        params.put("spuIds", array.toString());

        String url = ApiHost.getBaseUrl() + "api/product/recycleSpu";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 获取商品有效参数
     *
     * @param context  上下文
     * @param baseListener 监听
     */
    public static void getValidArgs(Context context, BaseListener<JSONArray> baseListener) {
        // No parameters; the response is parsed as a JSONArray rather than a JSONObject.
        String url = ApiHost.getBaseUrl() + "api/product/getValidArgs";
        Request request = new JsonRequest(url, JSONArray.class).setListener(baseListener)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 批量售卖食物
     *
     * @param context    上下文
     * @param spuIds     商品id
     * @param saleStatus 是否售卖
     * @param listener   监听
     */
    public static void setSpuSell(Context context, String spuIds, int saleStatus, BaseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("spuIds", spuIds);
        // The server key is sellStatus even though the argument is named saleStatus.
        params.put("sellStatus", String.valueOf(saleStatus));
        String url = ApiHost.getBaseUrl() + "api/product/setSpuSell";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Saves a new (id 0) or edited food with its specs and attributes, sent as one JSON string under
     * spuVo.
     */
    public static void saveSpu(Context context, WmProductSpuVo spuVo, BaseListener listener) {
        // A new Gson serialises the whole spuVo into one string form field.
        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/product/saveSpu", JSONObject.class)
                .setListener(listener)
                .addParam("spuVo", new Gson().toJson(spuVo))
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Sends the caller's spuIds string to the deleteSpu endpoint. The request is built like
     * setSpuSell, but with no status field and with a JSONObject response.
     */
    public static void deleteSpu(Context context, String spuIds, BaseListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("spuIds", spuIds);
        String url = ApiHost.getBaseUrl() + "api/product/deleteSpu";
        Request request = new JsonRequest(url, JSONObject.class)
                .setListener(listener)
                .addParam(params)
                .setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }
}
