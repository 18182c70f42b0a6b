package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.AlertDialog;
import android.view.MenuItem;

final class ImagePickMenuListener implements MenuItem.OnMenuItemClickListener {
    final FoodUploadActivity activity;

    ImagePickMenuListener(final FoodUploadActivity foodUploadActivity) {
        this.activity = foodUploadActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item 0 is the camera and item 1 is the gallery. ImageSourceDialogListener depends on
        // this order.
        new AlertDialog.Builder(this.activity).setTitle(2131100111).setItems(new String[]{"用手机拍照", "从相册选取"}, new ImageSourceDialogListener(this)).setNegativeButton(2131099705, new DialogCancelListener(this)).create().show();
        return true;
    }
}
