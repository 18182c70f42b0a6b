/*
 * Forwards clicks on the positive button to the dialog's onClick, where the id check leads to
 * validating and saving the selected category.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class PositiveClickListener implements OnClickListener {
    final ExFoodCategoryChoseDialog dialog;

    PositiveClickListener(ExFoodCategoryChoseDialog target) {
        this.dialog = target;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClick(view);
    }
}
