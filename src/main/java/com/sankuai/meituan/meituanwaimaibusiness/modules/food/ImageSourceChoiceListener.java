/*
 * Handles the picture source dialog: index 0 opens the camera through EditFoodInfoController, and
 * any other index opens the gallery, both with the activity as host.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.EditFoodInfoController;

final class ImageSourceChoiceListener implements DialogInterface.OnClickListener
{
  final EditFoodAcitivty activity;

  ImageSourceChoiceListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      EditFoodInfoController.getImageFromCamera(this.activity);
      return;
    }
    EditFoodInfoController.getImageFromGallery(this.activity);
  }
}
