/*
 * Handles taps on an attribute row's add-tag button: logs a click event, has FoodAttributeView add
 * the row's typed tag, then empties the tag box and moves focus to the row's count view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

import unnamed.Analytics;

final class AddTagClickListener implements View.OnClickListener {
    final FoodAttributeView$ViewHolder holder;
    final FoodAttributeView attributeView;

    AddTagClickListener(FoodAttributeView foodAttributeView, FoodAttributeView$ViewHolder viewholder) {
        this.attributeView = foodAttributeView;
        this.holder = viewholder;
    }

    public final void onClick(View v) {
        Analytics.logEvent(this.attributeView.getContext(), "30000197", "click_add_food_attribute_label");
        FoodAttributeView.addTag(this.attributeView, this.holder);
        this.holder.mEdAttrTag.getText().clear();
        this.holder.mTvAttrNum.requestFocus();
    }
}
