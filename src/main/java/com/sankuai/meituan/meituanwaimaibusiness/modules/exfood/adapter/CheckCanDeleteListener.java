/*
 * Handles the server's answer to a check on whether a top-level category may be deleted, for a
 * request started from a DeleteTagClickListener that supplies the adapter and the tag under
 * review. The progress dialog passed in is dismissed on both success and error. With response code
 * 0, the JSON data's canDelete flag picks the path. A value of 1 opens a confirm dialog whose
 * buttons hand off to ConfirmRemoveListener or DismissDialogListener, and any other value shows
 * the server message as a short toast. onLoadData reloads the category list through the adapter's
 * callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;

class CheckCanDeleteListener extends FoodBaseListener {

    /**
     * Source of the adapter and the WmProductTagVo read when the response arrives.
     */
    final DeleteTagClickListener listener;
    final ProgressDialog progressDialog;

    CheckCanDeleteListener(DeleteTagClickListener listener, Activity activity, ProgressDialog progressDialog) {
        super(activity);
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        progressDialog.dismiss();
        Logger.log("ExFoodCategoryListEditAdapter", "check category could delete error");
    }

    @Override
    public void onLoadData() {
        // Delegates the reload to the adapter's CategoryListCallback, so setCallback must have run
        // on that adapter or this throws a NullPointerException.
        listener.adapter.callback.loadFoodCategoryList();
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse) {
        super.onSuccess(jsonResponse);
        progressDialog.dismiss();
        // A nonzero code gets no dialog or toast here, only what super.onSuccess did.
        if(jsonResponse.code == 0) {
            Logger.log("ExFoodCategoryListEditAdapter", "check category could delete sucess");
            JSONObject data = (JSONObject) jsonResponse.data;
            // optInt gives 0 when canDelete is absent, so a missing flag takes the toast branch.
            int type = data.optInt("canDelete");
            String msg = data.optString("msg");
            final ExFoodCategoryListEditAdapter adapter = listener.adapter;
            final WmProductTagVo wmProductTagVo = listener.tag;
            if(type == 1) {
                // The dialog needs a live Activity as its context, so a null activity ends
                // handling with nothing shown.
                if(adapter.activity == null) {
                    return;
                }
                final AlertDialog dialog = DialogUtil.createDialog(adapter.activity);
                // Back and outside touches can't close it, so the user must pick one of the two
                // buttons.
                dialog.setCancelable(false);
                dialog.setTitle(adapter.activity.getString(R.string.food_delete_title));
                dialog.setMessage(msg);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "删除", new ConfirmRemoveListener(adapter, wmProductTagVo));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "不删除", new DismissDialogListener(adapter, dialog));
                dialog.show();
            } else {
                // Reached for any canDelete other than 1, e.g. 0 or 2, and shows the server's
                // explanation instead of a dialog.
                android.widget.Toast.makeText(adapter.activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
