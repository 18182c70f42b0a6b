/*
 * Shows or hides the format suggestion list as focus changes inside the format view. State 0 hides
 * it. State 1 refreshes the disabled list and shows the list only while mIsKeyboardShow is true.
 * Other states do nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FormatFocusListener;

final class FormatTagListener implements FormatFocusListener {
    final EditFoodFormatActivity activity;

    FormatTagListener(final EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final void onFocusChanged(int state) {
        if (state == 0) {
            activity.mRcvTag.setVisibility(View.GONE);
        }
        if (state == 1) {
            if (activity.mIsKeyboardShow) {
                activity.mRcvTag.setVisibility(View.VISIBLE);
            }
            activity.updateDisableList();
        }
    }
}
