package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import org.json.JSONObject;

/**
 * The answer to a new-order poll. It keeps the store's self-service printing type (sSelfService)
 * and how many polls in a row have failed (connectFailedTimes, which the order sync reports and
 * resets). mode is the poll's origin (2 a tab refresh, 3 a pull to refresh).
 */
public class GetNewOrderListener extends BaseListener<JSONObject> {
    public static int sSelfService;
    public static int connectFailedTimes;
    final int mode;

    public GetNewOrderListener(Context context) {
        this(context, 1);
    }

    public GetNewOrderListener(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> response) {
        if (response.data != null) {
            sSelfService = response.data.optInt("selfService", sSelfService);
        }
    }

    @Override
    public void onError(VolleyError error) {
        connectFailedTimes++;
        super.onError(error);
    }
}
