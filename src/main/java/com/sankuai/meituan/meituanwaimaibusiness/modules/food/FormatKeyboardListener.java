/*
 * Tracks the soft keyboard for the format editor. It stores the open state in mIsKeyboardShow,
 * which FormatTagListener reads, and hides the add-new row while the keyboard is up. On open, the
 * disabled list is refreshed and the suggestion list shown only if focus is in a view with id
 * ed_food_format; on close the list always hides.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

import unnamed.Logger;
import unnamed.SoftKeyboardStateListener;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class FormatKeyboardListener implements SoftKeyboardStateListener {
    final EditFoodFormatActivity activity;

    FormatKeyboardListener(final EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final void onKeyboardOpened() {
        Logger.log("SoftKeyboardStateHelper opend");
        this.activity.mLlAddNew.setVisibility(View.GONE);
        this.activity.mIsKeyboardShow = true;
        View focus = this.activity.mFoodFormatView.findFocus();
        if (focus != null && focus.getId() == R.id.ed_food_format) {
            this.activity.updateDisableList();
            this.activity.mRcvTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onKeyboardClosed() {
        Logger.log("SoftKeyboardStateHelper", "closed");
        this.activity.mLlAddNew.setVisibility(View.VISIBLE);
        this.activity.mRcvTag.setVisibility(View.GONE);
        this.activity.mIsKeyboardShow = false;
    }
}
