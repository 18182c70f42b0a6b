/*
 * Shows or hides a spec row's stock section from its limit switch: checked hides the stock layout,
 * unchecked shows it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LinearLayout stockLayout;
    final FoodFormatView formatView;

    CheckedChangeListener(FoodFormatView foodFormatView, LinearLayout linearLayout) {
        this.formatView = foodFormatView;
        this.stockLayout = linearLayout;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This matches setData and readSku, where a checked switch stands for limitStock 0 and a
        // hidden stock row.
        if (isChecked) {
            this.stockLayout.setVisibility(View.GONE);
        } else {
            this.stockLayout.setVisibility(View.VISIBLE);
        }
    }
}
