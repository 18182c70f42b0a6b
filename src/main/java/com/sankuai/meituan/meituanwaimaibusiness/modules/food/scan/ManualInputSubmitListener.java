/*
 * Submits the barcode typed into the manual-input dialog. An empty field shows an error in the
 * tips text and sends nothing. Otherwise the code goes to ScanFoodActivity.handleUpcCode with a
 * ScanUpcListener that carries the activity's category tag. A reply with code 0 closes the dialog.
 * Any other code keeps the dialog open and shows the reply's msg in the tips text. A network error
 * restarts the camera.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.ScanUpcListener;

import org.json.JSONObject;

final class ManualInputSubmitListener implements View.OnClickListener {
    final ScanFoodActivity activity;
    final EditText inputField;
    final Dialog dialog;
    final TextView errorText;

    ManualInputSubmitListener(ScanFoodActivity activity, EditText inputField, Dialog manualInputDialog, TextView tipsText) {
        this.activity = activity;
        this.inputField = inputField;
        this.dialog = manualInputDialog;
        this.errorText = tipsText;
    }

    @Override
    public final void onClick(View v) {
        // 提交条形码信息
        final String upcCode = inputField.getText().toString();

        // TextUtils.isEmpty rejects only null or zero-length text, so input of a single space is
        // still sent.
        if (!TextUtils.isEmpty(upcCode)) {
            activity.handleUpcCode(upcCode, new ScanUpcListener(activity, upcCode, activity.mWmProductTagVo) {
                @Override public void onError(VolleyError error) {
                    super.onError(error);

                    // 重启扫描
                    activity.restartCamera();
                }

                @Override public void onSuccess(JsonResponse<JSONObject> object) {
                    int code = object.code;
                    String msg = object.msg;

                    if (code == 0) {
                        // dismiss 对话框
                        dialog.dismiss();
                    } else {
                        // 显示异常信息
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(msg);
                    }

                    // The dialog is dismissed, or the message shown, before the base
                    // ScanUpcListener handling runs.
                    super.onSuccess(object);
                }
            });
        } else {
            // 显示异常信息
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("条形码不能为空");
        }
    }
}
