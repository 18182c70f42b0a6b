/*
 * Dialog button handler that closes the category edit screen by calling finish on it, for any
 * button index.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

/**
 * 关闭编辑页
 */
final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    FinishActivityListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();

    }
}
