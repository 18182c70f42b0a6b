/*
 * On any dialog button, sends the ids of the stored product list as a JSON string array through
 * FoodApi.sendSpuIds, with a SaveConfirmCallback tied to this listener and the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.FoodApi;

import java.util.ArrayList;

final class SaveConfirmListener implements DialogInterface.OnClickListener
{
  final ArrayList list;
  final EditFoodAcitivty activity;

  SaveConfirmListener(EditFoodAcitivty activity, ArrayList list)
  {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    FoodApi.sendSpuIds(this.activity, FoodUtil.spuIdsToJson(this.list), new SaveConfirmCallback(this, this.activity));
  }
}
