/*
 * Menu item handler that opens a dialog offering camera capture or gallery selection, routed to
 * ImageSourceDialogListener, with a cancel button that dismisses it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.AlertDialog;
import android.view.MenuItem;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ImagePickMenuListener implements MenuItem.OnMenuItemClickListener {
    final FoodUploadActivity activity;

    ImagePickMenuListener(final FoodUploadActivity foodUploadActivity) {
        this.activity = foodUploadActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The item order matters because ImageSourceDialogListener treats index 0 as the camera;
        // returning true marks the menu click as handled.
        new AlertDialog.Builder(this.activity).setTitle(R.string.food_choose_image).setItems(new String[]{"用手机拍照", "从相册选取"}, new ImageSourceDialogListener(this)).setNegativeButton(R.string.cancel, new DialogCancelListener(this)).create().show();
        return true;
    }
}
