/*
 * Rebuilds the data's JSON text and lets Gson fill a GPRSPrinterInfo by field name. Null data
 * reaches the callback as null, not as an empty object.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.GPRSPrinterInfo;

/**
 * Hands on a GPRS printer's answer as a GPRSPrinterInfo.
 */
final class PrinterInfoListener extends CallbackListener {
    PrinterInfoListener(ResponseCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data == null ? null : new Gson().fromJson(data.toString(), GPRSPrinterInfo.class));
    }
}
