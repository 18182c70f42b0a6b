/*
 * Begins deleting one category tag from the list-edit adapter: a click shows a progress dialog,
 * then asks TagApi.checkDeleteTag whether the tag's id may be deleted, handing the dialog and this
 * listener to CheckCanDeleteListener, which carries the flow on.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;

import unnamed.DialogUtil;

final class DeleteTagClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryListEditAdapter adapter;

    DeleteTagClickListener(ExFoodCategoryListEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The check's listener dismisses the dialog before it shows the confirm dialog or toast.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this.adapter.activity, "正在数据操作...");
        // Nothing is removed here; this call only starts the check, and passing this listener lets
        // the result reach the same tag and adapter.
        TagApi.checkDeleteTag(this.adapter.activity, this.tag.id, new CheckCanDeleteListener(this, this.adapter.activity, progressDialog));
    }
}
