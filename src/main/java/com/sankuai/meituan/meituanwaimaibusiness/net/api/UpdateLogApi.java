/*
 * Listens to a log-upload JsonRequest. onParse accepts only code 0, so any other code goes to
 * onError. A success deletes as many of the oldest rows as logs were sent, and both outcomes clear
 * LogUploader.uploading.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.log.Log;
import com.sankuai.meituan.meituanwaimaibusiness.bean.log.LogDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Ends a log upload: accepted logs leave the table, and either way the next upload may start.
 */
final class UpdateLogApi implements JsonRequest.Listener<Object> {
    final Context context;
    final ArrayList<Log> logs;

    UpdateLogApi(Context context, ArrayList<Log> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public boolean onParse(JSONObject envelope, JsonResponse<Object> response) {
        return response.code == 0;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        // Deletes by count: for a batch of 20 logs, the 20 oldest rows are removed.
        LogDBUtil.deleteOldest(logs.size());
        LogUploader.uploading.set(false);
    }

    @Override
    public void onError(VolleyError error) {
        // Clearing the flag on failure too keeps the logs in the table and lets a later upload
        // send them again.
        LogUploader.uploading.set(false);
    }
}
