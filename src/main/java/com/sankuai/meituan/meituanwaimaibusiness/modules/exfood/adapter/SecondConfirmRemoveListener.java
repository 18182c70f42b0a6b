/*
 * Dialog button handler that removes one bound tag from the second-level edit adapter's items and
 * refreshes the list, whichever button was pressed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class SecondConfirmRemoveListener implements DialogInterface.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondEditAdapter adapter;

    SecondConfirmRemoveListener(ExFoodCategorySecondEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.adapter.items.remove(this.tag);
        // The refresh runs even when the tag was no longer in the list, so rows always match the
        // current items.
        this.adapter.notifyDataSetChanged();
    }
}
