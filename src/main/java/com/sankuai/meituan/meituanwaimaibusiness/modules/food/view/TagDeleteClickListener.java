/*
 * Removes a tag from FoodAttrTagFlowLayout. The clicked view's child index picks the entry in
 * subAttrVos, so children must stay in list order. That entry is removed before setData rebuilds
 * the layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

final class TagDeleteClickListener implements View.OnClickListener {
    final FoodAttrTagFlowLayout flowLayout;

    TagDeleteClickListener(FoodAttrTagFlowLayout foodAttrTagFlowLayout) {
        this.flowLayout = foodAttrTagFlowLayout;
    }
    
    public final void onClick(View v) {
        int index = this.flowLayout.indexOfChild(v);
        this.flowLayout.subAttrVos.remove(index);
        this.flowLayout.setData(this.flowLayout.subAttrVos);
    }
}
