/*
 * Click listener that calls the food activity's onClickUpload on any click, ignoring which view
 * was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
    final EditFoodAcitivty activity;

    UploadClickListener(final EditFoodAcitivty editFoodAcitivty) {
        this.activity = editFoodAcitivty;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickUpload();
    }
}
