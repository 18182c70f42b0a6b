/*
 * Handles the reply to saving a moved category. On success the edit screen closes. On failure,
 * after the base error handling, a short "failed to save category" toast is shown and the screen
 * stays open.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

class SaveCategoryChangedListener extends BaseListener {
  final ExFoodCategoryEditActivity activity;

  SaveCategoryChangedListener(ExFoodCategoryEditActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onError(VolleyError volleyError) {
    super.onError(volleyError);
    Toast.makeText(activity, "保存分类失败", Toast.LENGTH_SHORT).show();
  }

  @Override public void onSuccess(JsonResponse response) {
    super.onSuccess(response);
    activity.finish();
  }
}
