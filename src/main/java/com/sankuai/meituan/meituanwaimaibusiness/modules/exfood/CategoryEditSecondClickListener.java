/*
 * Passes every click, together with its view, to the category edit screen's own onClick method,
 * which does all of the handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 菜单分类事件，转交给编辑页处理
 */
final class CategoryEditSecondClickListener implements View.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    CategoryEditSecondClickListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClick(view);
    }
}
