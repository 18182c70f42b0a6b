/*
 * Focus listener for the second-level category name field that checks the field only when focus
 * leaves it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.text.TextUtils;
import android.view.View;

/**
 * 二级分类输入框失去焦点时校验是否为空
 */
final class SecondCategoryFocusListener implements View.OnFocusChangeListener {
    final ExFoodCategoryEditActivity activity;

    SecondCategoryFocusListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        // flag is false when focus is lost; gaining focus leaves any existing error in place.
        if (!flag) {
            // TextUtils.isEmpty tests only for length zero, so a single space " " passes and
            // clears the error.
            if (!TextUtils.isEmpty(activity.editCategorySecond.getText().toString())) {
                activity.editCategorySecond.setError(null);
            } else
                activity.editCategorySecond.setError("不能为空");
        }
    }
}
