/*
 * Dialog button handler that detaches the category being edited from its parent by setting its
 * parentId to 0, then saves it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

/**
 * 清除上级分类后保存
 */
final class ClearParentConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    ClearParentConfirmListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Must happen before the save call, which receives this same object held by the screen.
        activity.mWmProductTagVo.parentId = 0L;
        activity.saveCategoryChanged(activity.mWmProductTagVo);
    }
}
