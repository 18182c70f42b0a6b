/*
 * Dialog button handler that closes the dialog it was clicked in, whatever the button index, and
 * leaves the edit screen and its data unchanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    DialogDismissListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
