/*
 * Watches focus on an attribute row's name field. Gaining focus reports state 1 to the attribute
 * view's change listener. Losing focus first validates the name: empty text gets an error,
 * otherwise the error is cleared and FoodUtil.validateText runs with code 6. It then reports state
 * 0. Both reports pass empty text, and each is skipped when no listener is set.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class AttrNameFocusListener implements View.OnFocusChangeListener {
    final FoodAttributeView$ViewHolder holder;
    final FoodAttributeView attributeView;

    AttrNameFocusListener(FoodAttributeView foodAttributeView, FoodAttributeView$ViewHolder viewholder) {
        this.attributeView = foodAttributeView;
        this.holder = viewholder;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!(this.attributeView.focusListener == null)) {
                this.attributeView.focusListener.onAttributeChanged(1, "");
            }
        } else {
            if (TextUtils.isEmpty(this.holder.mEdAttrName.getText().toString())) {
                // An empty name keeps the error and skips validateText, but state 0 is still
                // reported below.
                this.holder.mEdAttrName.setError("不能为空");
            } else {
                this.holder.mEdAttrName.setError(null);
                FoodUtil.validateText(this.holder.mEdAttrName, 6);
            }
            if (!(this.attributeView.focusListener == null)) {
                this.attributeView.focusListener.onAttributeChanged(0, "");
            }
        }
    }
}
