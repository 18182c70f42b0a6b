/*
 * Handles the delete action on a spec row of FoodFormatView. It logs a click event and re-reads
 * every row's SKU from the screen. When more than two SKUs exist, it removes the one at its
 * position and redraws the view. Otherwise it shows a confirmation dialog whose delete button goes
 * to ConfirmDeleteListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.Analytics;
import unnamed.DialogUtil;

final class DeleteSpecClickListener implements View.OnClickListener {
    final View itemView;
    final FoodFormatView formatView;
    final int position;

    DeleteSpecClickListener(FoodFormatView foodFormatView, int i, View view) {
        this.formatView = foodFormatView;
        this.position = i;
        this.itemView = view;
    }

    public final void onClick(View v) {
        Analytics.logEvent(this.formatView.getContext(), "30000051", "click_delete_food_spec");
        this.formatView.skus = this.formatView.getSkus();
        // For example, with 3 specs the row is deleted at once, while with 2 specs the user must
        // confirm first.
        if (this.formatView.skus.size() > 2) {
            this.formatView.skus.remove(this.position);
            this.formatView.setData(this.formatView.skus);
            return;
        }
        Context context = this.itemView.getContext();
        // showDialog needs an Activity, so with any other context the click does nothing further.
        if (context instanceof Activity) {
            DialogUtil.showDialog(((Activity) context), context.getString(R.string.wm_food_prompt), context.getString(R.string.wm_common_alert_ok), "继续编辑", null, "删除", new ConfirmDeleteListener(this));
        }
    }
}
