/*
 * Handles the reply to the GPRS printer list request started in PrintSettingActivity.initData.
 * Both outcomes hide the activity's progress indicator. On success, Gson parses the data payload
 * into a list of GPRSPrinterInfo, the list is stored on the activity, and initGprsPrinters renders
 * it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

class PrintSettingActivity$2 extends BaseListener {

    /**
     * The activity whose progress indicator, list field and rendering this listener drives; it is
     * held for as long as the request holds the listener.
     */
    final PrintSettingActivity this$0;

    PrintSettingActivity$2(final PrintSettingActivity printsettingactivity, Context context) {
        super(context);
        this$0 = printsettingactivity;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        super.onError(volleyerror);
        this$0.hideProgress();
    }

    @Override
    public void onSuccess(JsonResponse jsonresponse) {
        super.onSuccess(jsonresponse);
        this$0.hideProgress();
        // A null response returns after hiding progress, leaving the previous list and rows in
        // place.
        if(jsonresponse == null)
        {
            return;
        } else
        {
            Gson gson = new Gson();
            // The type from GprsPrinterInfoListType tells Gson the list's element type, which the
            // raw ArrayList cast alone does not carry.
            java.lang.reflect.Type type = (new GprsPrinterInfoListType(this)).getType();
            // data is turned back into a JSON string for parsing. The list is stored before
            // rendering, so addGprsPrinters can check its size afterwards.
            this$0.mGprsPrinterInfoList = (ArrayList)gson.fromJson(jsonresponse.data.toString(), type);
            this$0.initGprsPrinters(this$0.mGprsPrinterInfoList);
            return;
        }
    }
}
