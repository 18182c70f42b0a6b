/*
 * When the food popup reports an action, starts a new FoodActivity with "status_product" set to 1.
 * It reaches the current activity through the FoodPopupClickListener that installed it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Intent;
import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.PopupActionListener;

final class FoodPopupItemListener implements PopupActionListener {
    final FoodPopupClickListener parent;

    FoodPopupItemListener(FoodPopupClickListener foodPopupClickListener) {
        this.parent = foodPopupClickListener;
    }

    @Override
    public final void onPopupAction() {
        Intent intent = new Intent();
        intent.setClass(parent.activity, FoodActivity.class);
        Bundle bundle = new Bundle();
        // FoodListEditClickListener puts activity.sellStatus under this same key.
        bundle.putInt("status_product", 1);
        intent.putExtras(bundle);
        parent.activity.startActivity(intent);
    }
}
