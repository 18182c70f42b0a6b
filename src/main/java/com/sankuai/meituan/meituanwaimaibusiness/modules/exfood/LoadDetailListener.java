/*
 * Receives one category's detail for the edit screen and hides the progress dialog on both success
 * and error.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

class LoadDetailListener extends BaseListener<WmProductTagVo> {
  final ExFoodCategoryEditActivity activity;

  LoadDetailListener(ExFoodCategoryEditActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onError(VolleyError volleyError) {
    super.onError(volleyError);
    this.activity.hideProgress();
  }

  @Override public void onSuccess(JsonResponse<WmProductTagVo> result) {
    super.onSuccess(result);
    this.activity.hideProgress();
    // The server copy replaces the working tag before updateView runs, because updateView reads
    // that field for its subcategory check. The parent name is copied from the same object.
    activity.mWmProductTagVo = result.data;
    this.activity.mParentGategoryName = activity.mWmProductTagVo.parentName;
    this.activity.updateView(activity.mWmProductTagVo);
  }
}
