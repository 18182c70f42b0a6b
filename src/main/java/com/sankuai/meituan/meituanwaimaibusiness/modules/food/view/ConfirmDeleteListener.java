/*
 * Confirmed deletion of one spec row: it removes the sku at the stored position from the
 * FoodFormatView's skus list and passes that list to setData, so the rows are rebuilt.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.DialogInterface;

/**
 * The delete button of the confirm dialog: removes the spec row and rebuilds the view.
 */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteSpecClickListener listener;

    ConfirmDeleteListener(DeleteSpecClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position was fixed when the listener was made, so it must still point at the same
        // sku when the button is pressed.
        listener.formatView.skus.remove(listener.position);
        listener.formatView.setData(listener.formatView.skus);
    }
}
