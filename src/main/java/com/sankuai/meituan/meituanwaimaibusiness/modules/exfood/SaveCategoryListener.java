/*
 * Handles the reply to saving the category form. Both outcomes hide the progress dialog that
 * saveCategory showed, and success also shows a "saved" toast and closes the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import unnamed.ToastUtil;

class SaveCategoryListener extends BaseListener {
  final ExFoodCategoryEditActivity activity;

  SaveCategoryListener(ExFoodCategoryEditActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onError(VolleyError volleyError) {
    super.onError(volleyError);
    activity.hideProgress();
  }

  @Override public void onSuccess(JsonResponse response) {
    super.onSuccess(response);
    activity.hideProgress();
    ToastUtil.show(activity, "保存成功");
    activity.finish();
  }
}
