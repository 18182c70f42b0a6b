/*
 * Runnable that scrolls the attributes scroll view to its bottom, gives focus to mTvAddAttr and
 * hides the soft keyboard, in that order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class AttributesScrollToBottomRunnable implements Runnable {
    final EditFoodAttributesActivity activity;

    AttributesScrollToBottomRunnable(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    @Override
    public final void run() {
        this.activity.mSrAttribute.fullScroll(View.FOCUS_DOWN);
        this.activity.mTvAddAttr.requestFocus();
        this.activity.hideSoftKeyboard();
    }
}
