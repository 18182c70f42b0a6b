/*
 * Removes one attribute from a FoodAttributeShowView when its delete control is tapped. The list
 * is rebuilt with getAttrVos, the entry at the index captured at construction is removed, and the
 * view is re-rendered through setData.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

final class AttributeDeleteClickListener implements View.OnClickListener {
    final int position;
    final FoodAttributeShowView showView;

    AttributeDeleteClickListener(FoodAttributeShowView foodAttributeShowView, int i) {
        this.showView = foodAttributeShowView;
        this.position = i;
    }

    public final void onClick(View v) {
        this.showView.attrVos = this.showView.getAttrVos();
        this.showView.attrVos.remove(this.position);
        this.showView.setData(this.showView.attrVos);
    }
}
