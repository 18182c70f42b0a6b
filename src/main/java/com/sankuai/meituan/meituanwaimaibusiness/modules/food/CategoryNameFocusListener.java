/*
 * Checks the category name field when it loses focus: empty text puts an error on the field, and
 * any other text clears it. Gaining focus changes nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.text.TextUtils;
import android.view.View;

final class CategoryNameFocusListener implements View.OnFocusChangeListener {
    final EditFoodCategoryActivity activity;

    CategoryNameFocusListener(final EditFoodCategoryActivity editFoodCategoryActivity) {
        this.activity = editFoodCategoryActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(this.activity.mEtName
                    .getText().toString())) {
                // Passing null removes an error set on an earlier blur.
                this.activity.mEtName.setError(null);
            } else {
                this.activity.mEtName.setError("不能为空");
            }
        }
    }
}
