/*
 * Handles the check request made before a price change is sent. onParse copies data.info from the
 * response into the activity's checkResult. onSuccess hides progress and shows that text in a
 * dialog. Its ensure button hands off to ModifyPriceConfirmListener, and its cancel button only
 * closes it. Errors run the base handling, then show a failure toast and hide progress.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

/**
 * 配送费修改校验回调.
 */
class LogisticsPriceChangeActivity$1$1 extends BaseListener {
    final AuditClickListener auditListener;

    LogisticsPriceChangeActivity$1$1(AuditClickListener auditListener, Context context) {
        super(context);
        this.auditListener = auditListener;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Toast.makeText(this.auditListener.activity, "修改失败", Toast.LENGTH_SHORT).show();
        auditListener.activity.hideProgress();
    }

    @Override
    public boolean onParse(JSONObject response, JsonResponse jsonResponse) {
        // When the base parser rejects the response, checkResult is not updated and false is
        // returned.
        boolean parsed = super.onParse(response, jsonResponse);
        if (!parsed) {
            return false;
        }
        JSONObject data = response.optJSONObject("data");
        // checkResult carries the text from parsing to onSuccess, which uses it as the dialog
        // message, so it has to be set here first.
        this.auditListener.activity.checkResult = data.optString("info");
        return true;
    }

    @Override
    public void onSuccess(JsonResponse t) {
        super.onSuccess(t);
        auditListener.activity.hideProgress();
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(auditListener
                .activity).setMessage(auditListener.activity.checkResult).setTitle
                (auditListener.activity.getString(R.string.tip)).setCancelable(true)
                .setNegativeButton(auditListener.activity.getString(R.string
                        .cancel), null).setPositiveButton(auditListener.activity
                        .getString(R.string.ensure),
                        new ModifyPriceConfirmListener(this));
        AlertDialog dialog = builder.create();
        // Touches outside the dialog are ignored, but setCancelable(true) still lets the back key
        // close it without either choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
