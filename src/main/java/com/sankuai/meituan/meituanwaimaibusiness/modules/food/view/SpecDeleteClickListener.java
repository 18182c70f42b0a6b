/*
 * Deletes a spec from FoodForamtShowView. It logs the click, re-reads the SKUs, removes the one at
 * the captured position and redraws the view. It then notifies deleteListener, which must be set,
 * or that call throws.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

import unnamed.Analytics;

final class SpecDeleteClickListener implements View.OnClickListener {
    final int position;
    final FoodForamtShowView showView;

    SpecDeleteClickListener(FoodForamtShowView foodForamtShowView, int i) {
        this.showView = foodForamtShowView;
        this.position = i;
    }

    public final void onClick(View v) {
        Analytics.logEvent(this.showView.getContext(), "30000051", "click_delete_food_spec");
        this.showView.skus = this.showView.getSkus();
        this.showView.skus.remove(this.position);
        this.showView.setData(this.showView.skus);
        this.showView.deleteListener.onDataChanged();
    }
}
