/*
 * Uploads one page of stored log records as a JSON array to the log endpoint. A static
 * AtomicBoolean allows at most one upload in flight. It is claimed on entry and released here only
 * when there is nothing to send; after a send it stays set. The listener is built with the exact
 * list that was sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.log.Log;
import com.sankuai.meituan.meituanwaimaibusiness.bean.log.LogDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {
    static AtomicBoolean uploading = new AtomicBoolean(false);

    public static void uploadLogs(final Context context) {
        try {
            // compareAndSet fails while another upload holds the flag, so concurrent callers
            // return at once rather than queuing.
            if (context == null || !uploading.compareAndSet(false, true)) {
                return;
            }
            ArrayList<Log> logList = LogDBUtil.findLogByPage();
            if (logList == null || logList.size() <= 0) {
                // The flag must be released before this early return, or no later call could claim
                // it.
                uploading.set(false);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            int size = logList.size();
            JSONArray logArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                Log log = logList.get(i);
                // Every record becomes one object with the same eight keys, in the order the
                // server field list names them.
                JSONObject object = new JSONObject();//wmPoiId;code;action; category;acctId;info;result; time
                try {
                    object.put("code", log.getCode());
                    object.put("action", log.getAction());
                    object.put("category", log.getCategory());
                    object.put("acctId", log.getAcctId());
                    object.put("info", log.getInfo());
                    object.put("wmPoiId", log.getWmPoiId());
                    object.put("result", log.getResult());
                    object.put("time", log.getTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                logArray.put(object);
            }
            // The whole array goes out as one JSON string under a single form field.
            params.put("wmLogEventList", logArray.toString());
            JsonRequest logRequest = new JsonRequest(ApiHost.getBaseUrl() + "api/log/c");
            logRequest.addParam(params)
                    .setListener(new UpdateLogApi(context, logList));
            logRequest.setTag("api/log/c");
            RequestManager.getInstance().sendRequest(logRequest);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
