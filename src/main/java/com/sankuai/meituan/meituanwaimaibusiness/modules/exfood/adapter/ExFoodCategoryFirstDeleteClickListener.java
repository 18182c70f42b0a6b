/*
 * Handles the delete button of a first-level category row. Only a tag that has products gets a
 * response: a notice dialog built with the adapter's activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import unnamed.DialogUtil;

final class ExFoodCategoryFirstDeleteClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryFirstAdapter adapter;

    ExFoodCategoryFirstDeleteClickListener(ExFoodCategoryFirstAdapter adapter, WmProductTagVo tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // When spuCount is zero or negative the tap does nothing.
        if (tag.spuCount > 0) {
            AlertDialog alertDialog = DialogUtil.createDialog(adapter.activity);
            // The message says that second-level categories can be added once all products are
            // deleted.
            alertDialog.setMessage("删除所有商品后,可以添加二级分类");
            // The single "got it" button uses a listener whose click does nothing, so it only
            // closes the notice.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", new DeleteDialogOkListener(this));
            alertDialog.show();// 商品大于0
        }
    }
}
