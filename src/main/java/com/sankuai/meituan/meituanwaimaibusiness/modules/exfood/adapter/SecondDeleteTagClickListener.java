package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVoListWapper;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;

import retrofit.client.Response;
import unnamed.DialogUtil;

/**
 * Edit-mode delete button. It checks the server for foods in the category before confirming the
 * removal.
 */
final class SecondDeleteTagClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondEditAdapter adapter;

    SecondDeleteTagClickListener(ExFoodCategorySecondEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(final View view) {
        // Outside edit mode the click is ignored, so no request is sent and no dialog appears.
        if (!this.adapter.editMode) {
            return;
        }
        // ApiCallback receives this dialog, and success closes it before showing anything else.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this.adapter.context, "正在数据操作...");
        TagApi.getTag(this.adapter.context, this.tag.id, new ApiCallback<WmProductTagVoListWapper>(this.adapter.context, progressDialog) {
            public final void success(WmProductTagVoListWapper wmProductTagVoListWapper, Response response) {
                dismissProgressDialog();
                // Only a category without foods may be deleted.
                if (wmProductTagVoListWapper == null || wmProductTagVoListWapper.wmProductTagVos == null || wmProductTagVoListWapper.wmProductTagVos.size() <= 0) {
                    // The dialog is built on the clicked view's context. The view is captured as
                    // final so the callback can still reach it.
                    AlertDialog create = new AlertDialog.Builder(view.getContext()).create();
                    create.setTitle("删除");
                    create.setMessage("确认删除么？");
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                    create.setButton(-1, "确定", new SecondConfirmRemoveListener(SecondDeleteTagClickListener.this.adapter, SecondDeleteTagClickListener.this.tag));
                    create.setButton(-2, "取消", new SecondDismissDialogListener(SecondDeleteTagClickListener.this.adapter, create));
                    create.show();
                    return;
                }
                Toast.makeText(view.getContext(), SecondDeleteTagClickListener.this.tag.name + "存在菜品，不允许删除。", 0).show();
            }
        });
    }
}
