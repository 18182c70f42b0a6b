/*
 * Dialog confirm handler that calls saveData on the second-level list edit screen, whichever
 * button index arrives.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

/**
 * 确认后保存
 */
final class SaveDataConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ExFoodCategorySecondListEditActivity activity;

    SaveDataConfirmListener(ExFoodCategorySecondListEditActivity exfoodcategorysecondlisteditactivity) {
        super();
        activity = exfoodcategorysecondlisteditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.saveData();
    }
}
