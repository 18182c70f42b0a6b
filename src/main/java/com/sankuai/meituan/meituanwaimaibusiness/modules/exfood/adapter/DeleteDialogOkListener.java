/*
 * Handles the positive button of the notice dialog built by ExFoodCategoryFirstDeleteClickListener
 * and keeps that listener as owner; its onClick body is empty, so pressing the button only lets
 * the dialog close.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.content.DialogInterface;

final class DeleteDialogOkListener implements DialogInterface.OnClickListener {
    final ExFoodCategoryFirstDeleteClickListener owner;

    DeleteDialogOkListener(ExFoodCategoryFirstDeleteClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
