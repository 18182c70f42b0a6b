/*
 * Runs when a dialog button is pressed. It shows a progress message on the list activity, converts
 * the captured items to JSON with FoodUtil.spuIdsToJson, and sends them to SpuApi.deleteSpu, with
 * DeleteFoodResultListener handling the reply.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;

import java.util.ArrayList;

final class DeleteFoodConfirmListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;
  /**
   * Raw list of the foods to delete, fixed when the listener is built for the dialog.
   */
  final ArrayList items;

  DeleteFoodConfirmListener(ExFoodListEditActivity activity, ArrayList items)
  {
    this.activity = activity;
    this.items = items;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.showProgress("删除商品..");
    SpuApi.deleteSpu(activity, FoodUtil.spuIdsToJson(items), new DeleteFoodResultListener(this, activity));
  }
}
