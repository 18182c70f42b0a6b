/*
 * Deletes one attribute from the editable FoodAttributeView. It logs a click event and collects
 * the current attributes from the on-screen fields with collectAttrVos. It then removes the one at
 * the captured position and redraws the view from the shortened list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

import unnamed.Analytics;

final class AttributeSpecDeleteClickListener implements View.OnClickListener {
    final int position;
    final FoodAttributeView attributeView;

    AttributeSpecDeleteClickListener(FoodAttributeView foodAttributeView, int i) {
        this.attributeView = foodAttributeView;
        this.position = i;
    }

    public final void onClick(View v) {
        Analytics.logEvent(this.attributeView.getContext(), "30000053", "click_delete_food_attribute");
        this.attributeView.attrVos = this.attributeView.collectAttrVos();
        this.attributeView.attrVos.remove(this.position);
        this.attributeView.setData(this.attributeView.attrVos);
    }
}
