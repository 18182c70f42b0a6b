/*
 * The list call goes through JsonRequest with the caller's listener and tag. The other three calls
 * build their own fields and pass through send, which adds the device number and the common fields
 * and answers through PrinterInfoListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The store's GPRS printers: the list, one printer's settings, its copies per receipt (pageType 1
 * business, 2 kitchen, 3 customer, 4 rider) and binding a printer by its code. Each printer answer
 * is a GPRSPrinterInfo.
 */
public final class PrinterApi {
    /**
     * The answer's data must be a JSON array. JsonRequest leaves the data null when the server
     * sends an object instead.
     */
    public static void fetchGprsPrinterList(BaseListener<JSONArray> listener, String tag) {
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/printer/gprs/list", JSONArray.class)
                .setListener(listener).setTag(tag));
    }

    public static void getPrinterInfo(ResponseCallback callback, String deviceNumber) {
        // A fresh mutable map is needed because send writes the device number into it.
        send("api/printer/info", callback, deviceNumber, new HashMap<String, String>());
    }

    /**
     * Both numbers go as decimal text; for example, pageType 2 with pages 3 sends "2" and "3". No
     * range is checked here.
     */
    public static void setPrinterPages(ResponseCallback callback, String deviceNumber, int pageType, int pages) {
        Map<String, String> params = new HashMap<>();
        params.put("pageType", String.valueOf(pageType));
        params.put("pages", String.valueOf(pages));
        send("api/printer/pages", callback, deviceNumber, params);
    }

    public static void verifyGprsCode(ResponseCallback callback, String deviceNumber, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        send("api/printer/gprs/verify", callback, deviceNumber, params);
    }

    /**
     * params must be mutable, since deviceNumber is put into the caller's map and replaces any key
     * of that name. The tag is the path, so cancelRequests(path) drops all pending calls of that
     * kind.
     */
    private static void send(String path, ResponseCallback callback, String deviceNumber, Map<String, String> params) {
        params.put("deviceNumber", deviceNumber);
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + path, params, new PrinterInfoListener(callback));
        request.setTag(path);
        RequestManager.getInstance().sendRequest(request);
    }
}
