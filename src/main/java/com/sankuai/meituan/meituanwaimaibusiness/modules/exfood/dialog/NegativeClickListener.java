/*
 * Forwards clicks on the negative button to the dialog's onClick, which switches on the view id
 * and finishes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class NegativeClickListener implements OnClickListener {
    final ExFoodCategoryChoseDialog dialog;

    NegativeClickListener(ExFoodCategoryChoseDialog target) {
        this.dialog = target;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClick(view);
    }
}
