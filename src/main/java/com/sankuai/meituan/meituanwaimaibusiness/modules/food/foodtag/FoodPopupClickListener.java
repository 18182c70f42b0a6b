/*
 * Shows FoodActivity's food popup anchored to the given image view. The popup is built only on
 * first use and stored on the activity, so later clicks reuse it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;
import android.widget.ImageView;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FoodPopupWindow;

final class FoodPopupClickListener implements View.OnClickListener {
    final FoodActivity activity;
    final ImageView anchor;

    FoodPopupClickListener(FoodActivity foodActivity, ImageView anchor) {
        this.activity = foodActivity;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // Lazy creation: the popup lives in activity.mFoodPoupWindow, so it survives between
        // clicks.
        if (activity.mFoodPoupWindow == null) {
            activity.mFoodPoupWindow = new FoodPopupWindow(activity, 0);
        }
        activity.mFoodPoupWindow.show(anchor);
        // The action listener is replaced on every click; each one points back at this click
        // listener to reach the activity.
        activity.mFoodPoupWindow.setOnPopupActionListener(new FoodPopupItemListener(this));
    }
}
