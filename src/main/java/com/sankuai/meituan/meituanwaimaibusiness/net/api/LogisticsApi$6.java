/*
 * Turns successful data into a LogisticsInfo before the callback sees it. The data's JSON text is
 * rebuilt and filled by Gson field by field. Null data reaches the callback as null, not as an
 * empty object.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

/**
 * Hands on the store's delivery settings as a LogisticsInfo.
 */
final class LogisticsApi$6 extends CallbackListener {
    LogisticsApi$6(ResponseCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data == null ? null : new Gson().fromJson(data.toString(), LogisticsInfo.class));
    }
}
