/*
 * Checks the food name field when it loses focus and puts the cursor at the end of the text when
 * it gains focus.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.text.TextUtils;
import android.view.View;

final class NameFocusListener implements View.OnFocusChangeListener {
    final EditFoodAcitivty activity;

    NameFocusListener(final EditFoodAcitivty editFoodAcitivty) {
        this.activity = editFoodAcitivty;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Empty text sets an error; otherwise the error is cleared before
            // FoodUtil.validateText runs with 3, so the clear cannot undo anything that call sets.
            if (TextUtils.isEmpty(this.activity.mEdFoodName.getText())) {
                this.activity.mEdFoodName.setError("不能为空");
            } else {
                this.activity.mEdFoodName.setError(null);
                FoodUtil.validateText(this.activity.mEdFoodName, 3);
            }
        } else {
            this.activity.setCursorToEnd(this.activity.mEdFoodName);
        }
    }
}
