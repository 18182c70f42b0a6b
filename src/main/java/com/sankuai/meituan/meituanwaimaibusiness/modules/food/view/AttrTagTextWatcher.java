/*
 * Keeps an attribute row's add-tag button enabled only while the tag input holds text, re-checking
 * after every edit.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AttrTagTextWatcher implements TextWatcher {
    final FoodAttributeView$ViewHolder holder;
    final FoodAttributeView attributeView;

    AttrTagTextWatcher(FoodAttributeView foodAttributeView, FoodAttributeView$ViewHolder viewholder) {
        this.attributeView = foodAttributeView;
        this.holder = viewholder;
    }

    public final void afterTextChanged(Editable s) {
        // Reads the field itself rather than s. For example, typing "a" enables the button, and
        // deleting it back to empty disables it again.
        if (TextUtils.isEmpty(this.holder.mEdAttrTag.getText().toString())) {
            this.holder.mImgAddTag.setEnabled(false);
        } else {
            this.holder.mImgAddTag.setEnabled(true);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
