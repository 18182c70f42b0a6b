/*
 * Click handler for a category row in a dialog list. It checks the tapped tag against the
 * adapter's current tag. If the tag is accepted, it tells the adapter's listener about the change
 * and then records the tag as the adapter's selectedTag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ExFoodCategoryDialogClickListener implements View.OnClickListener {

    final WmProductTagVo tag;
    final int position;
    final ExFoodCategoryFirstDialogAdapter adapter;

    ExFoodCategoryDialogClickListener(ExFoodCategoryFirstDialogAdapter adapter, WmProductTagVo tag, int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Ignores the tap when the tag is already current or has products (spuCount > 0). With
        // spuCount 0 the tag passes whether or not it has sub-categories; a negative count passes
        // only when sub-categories exist.
        if (tag.id == adapter.currentTag.id || ((tag.spuCount > 0 || tag.subWmProductTagVos == null || tag.subWmProductTagVos.size() <= 0) && (tag.spuCount != 0 || (tag.subWmProductTagVos != null && tag.subWmProductTagVos.size() != 0)))) {
            return;
        }
        // The listener is notified first, so during its callback selectedTag still holds the
        // earlier selection.
        adapter.listener.onTagChanged(tag);
        adapter.selectedTag = tag;
    }
}
