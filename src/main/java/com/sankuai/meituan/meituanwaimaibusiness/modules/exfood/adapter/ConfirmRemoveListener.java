/*
 * Dialog button handler that removes one bound tag from the list-edit adapter's items and then
 * refreshes the list, ignoring which button was pressed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryListEditAdapter adapter;

    ConfirmRemoveListener(ExFoodCategoryListEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.adapter.items.remove(this.tag);
        // The full refresh runs even if the tag was already gone, so the rows always re-bind from
        // the current list.
        this.adapter.notifyDataSetChanged();
    }
}
