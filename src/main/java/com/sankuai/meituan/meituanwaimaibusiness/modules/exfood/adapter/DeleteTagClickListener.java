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
 * Asks the server about this category before offering deletion. The list itself changes only after
 * the user confirms.
 */
final class DeleteTagClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryListEditAdapter adapter;

    DeleteTagClickListener(ExFoodCategoryListEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is handed to ApiCallback. It is dismissed at the start of success so the
        // confirm dialog or toast is not covered.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this.adapter.context, "正在数据操作...");
        // The request is asynchronous. The tag and adapter captured here are the ones used when
        // the answer arrives.
        TagApi.getTag(this.adapter.context, this.tag.id, new ApiCallback<WmProductTagVoListWapper>(this.adapter.context, progressDialog) {
            public final void success(WmProductTagVoListWapper wmProductTagVoListWapper, Response response) {
                dismissProgressDialog();
                // Only a category without foods may be deleted.
                if (wmProductTagVoListWapper == null || wmProductTagVoListWapper.wmProductTagVos == null || wmProductTagVoListWapper.wmProductTagVos.size() <= 0) {
                    AlertDialog create = new AlertDialog.Builder(DeleteTagClickListener.this.adapter.context).create();
                    create.setTitle("删除");
                    create.setMessage("确认删除么？");
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                    create.setButton(-1, "确定", new ConfirmRemoveListener(DeleteTagClickListener.this.adapter, DeleteTagClickListener.this.tag));
                    create.setButton(-2, "取消", new DismissDialogListener(DeleteTagClickListener.this.adapter, create));
                    create.show();
                    return;
                }
                Toast.makeText(DeleteTagClickListener.this.adapter.context, DeleteTagClickListener.this.tag.name + "存在菜品，不允许删除。", 0).show();
            }
        });
    }
}
