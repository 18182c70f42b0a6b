/*
 * Routes the image-source choice to EditFoodInfoController, passing it the FoodUploadActivity held
 * by the menu listener that built the dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.EditFoodInfoController;

final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final ImagePickMenuListener outer;

    ImageSourceDialogListener(final ImagePickMenuListener imagePickMenuListener) {
        this.outer = imagePickMenuListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Only index 0 goes to the camera; any other index goes to the gallery.
        if (which == 0) {
            EditFoodInfoController.getImageFromCamera(this.outer.activity);
        } else {
            EditFoodInfoController.getImageFromGallery(this.outer.activity);
        }
    }
}
