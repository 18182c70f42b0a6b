/*
 * Shows the more-actions popup anchored to the main screen's more image. The popup is built once,
 * with the screen and 1, and then stored on the screen for reuse.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FoodPopupWindow;

/**
 * 更多菜单点击
 */
final class MoreMenuClickListener implements View.OnClickListener {
    final ExFoodActivity activity;

    MoreMenuClickListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mFoodPoupWindow == null) {
            activity.mFoodPoupWindow = new FoodPopupWindow(activity, 1);
        }
        activity.mFoodPoupWindow.show(activity.imgMore);

        // A new MoreMenuItemListener is attached on every click; it reaches the screen through
        // this listener's activity field.
        activity.mFoodPoupWindow.setOnPopupActionListener(new MoreMenuItemListener(this));
    }
}
