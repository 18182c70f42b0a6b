/*
 * Click listener that opens the food activity's tag-choosing dialog on any click of its view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ChooseTagClickListener implements View.OnClickListener {
    final EditFoodAcitivty activity;

    ChooseTagClickListener(final EditFoodAcitivty editFoodAcitivty) {
        this.activity = editFoodAcitivty;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showChooseTagDialog();
    }
}
