/*
 * Handles the response of the request sent after the price change is confirmed in
 * ModifyPriceConfirmListener. Response code 9009 is accepted in onParse without the base parser.
 * onSuccess then shows the server message, sets result -2 and finishes the screen. Any other
 * successful response shows a success toast, sets RESULT_OK and finishes. A network error only
 * shows a failure toast and hides progress, which leaves the screen open for another try.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

/**
 * 修改配送费监听回调.
 */
class LogisticsPriceChangeActivity$1$1$1$1 extends BaseListener {
    /**
     * The activity is reached through modifyListener.auditCallback.auditListener.activity.
     */
    final ModifyPriceConfirmListener modifyListener;

    LogisticsPriceChangeActivity$1$1$1$1(ModifyPriceConfirmListener modifyListener, Context
            context) {
        super(context);
        this.modifyListener = modifyListener;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this.modifyListener.auditCallback.auditListener.activity, "修改失败", Toast.LENGTH_SHORT)
                .show();
        this.modifyListener.auditCallback.auditListener.activity.hideProgress();
    }

    @Override
    public boolean onParse(JSONObject response, JsonResponse jsonResponse) {
        int s = response.optInt("code", -1);
        response.optString("msg");
        // For code 9009, returning true bypasses super.onParse, so that response is accepted
        // whatever the base parser would decide; every other code gets the base behaviour.
        if (s == 9009) {
            return true;
        } else {
            return super.onParse(response, jsonResponse);

        }
    }

    @Override
    public void onSuccess(JsonResponse t) {
        // The base success handling runs first for both outcomes, before progress is hidden and
        // the screen closes.
        super.onSuccess(t);
        // Result -2 differs from RESULT_OK, so the screen that started this one can tell the 9009
        // outcome apart in its activity result.
        if (t.code == 9009) {
            modifyListener.auditCallback.auditListener.activity.hideProgress();
            modifyListener.auditCallback.auditListener.activity.showToast(t.msg);
            modifyListener.auditCallback.auditListener.activity.setResult(-2);
            modifyListener.auditCallback.auditListener.activity.finish();
        } else {
            modifyListener.auditCallback.auditListener.activity.hideProgress();
            modifyListener.auditCallback.auditListener.activity.showToast("修改成功");
            modifyListener.auditCallback.auditListener.activity.setResult(Activity.RESULT_OK);
            modifyListener.auditCallback.auditListener.activity.finish();
        }

    }
}
