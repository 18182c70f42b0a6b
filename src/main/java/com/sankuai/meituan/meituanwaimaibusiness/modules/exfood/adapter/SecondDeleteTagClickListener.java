/*
 * Begins deleting one tag from the second-level edit list: only in edit mode, a click shows a
 * progress dialog and asks TagApi.checkDeleteTag about the tag's id, handing the dialog to
 * SecondCheckCanDeleteListener to continue.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;

import unnamed.DialogUtil;

final class SecondDeleteTagClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondEditAdapter adapter;

    SecondDeleteTagClickListener(ExFoodCategorySecondEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(final View view) {
        // Outside edit mode the click is dropped, so no dialog appears and no request is sent.
        if (!this.adapter.editMode) {
            return;
        }
        // The check's listener closes this dialog before it shows anything else.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this.adapter.activity, "正在数据操作...");
        // This only starts the check; any removal happens after the result arrives.
        TagApi.checkDeleteTag(this.adapter.activity, this.tag.id, new SecondCheckCanDeleteListener(this, this.adapter.activity, progressDialog));
    }
}
