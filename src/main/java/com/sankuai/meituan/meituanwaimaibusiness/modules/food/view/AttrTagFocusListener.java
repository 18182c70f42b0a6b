/*
 * Watches focus on an attribute row's tag field. Gaining focus reports state 2 with the row's
 * current name text. Losing focus adds whatever tag was typed, clears the input and reports state
 * 0 with the name captured when this listener was built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

final class AttrTagFocusListener implements View.OnFocusChangeListener {
    final FoodAttributeView$ViewHolder holder;
    final String attrName;
    final FoodAttributeView attributeView;

    AttrTagFocusListener(FoodAttributeView foodAttributeView, FoodAttributeView$ViewHolder viewholder, String string) {
        this.attributeView = foodAttributeView;
        this.holder = viewholder;
        this.attrName = string;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!(this.attributeView.focusListener == null)) {
                this.attributeView.focusListener.onAttributeChanged(2, this.holder.mEdAttrName.getText().toString());
            }
        } else {
            FoodAttributeView.addTag(this.attributeView, this.holder);
            this.holder.mEdAttrTag.getText().clear();
            if (!(this.attributeView.focusListener == null)) {
                // attrName is the value given at construction, so a name edited since then is not
                // what is reported here.
                this.attributeView.focusListener.onAttributeChanged(0, this.attrName);
            }
        }
    }
}
