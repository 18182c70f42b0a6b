/*
 * Runnable that scrolls the format list to its bottom, gives focus to mTvAddAttr and hides the
 * soft keyboard, in that order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class FormatScrollToBottomRunnable implements Runnable {
    final EditFoodFormatActivity activity;

    FormatScrollToBottomRunnable(EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final void run() {
        this.activity.mListAttrs.fullScroll(View.FOCUS_DOWN);
        this.activity.mTvAddAttr.requestFocus();
        this.activity.hideSoftKeyboard();
    }
}
