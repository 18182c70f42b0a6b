/*
 * Receives the full category list for the edit screen. onParse turns the response's "data" array
 * into tag objects and holds them in a field. onSuccess then hands that list to the activity's
 * mFoodCategories for the chooser dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadCategoriesListener extends BaseListener {
  final ExFoodCategoryEditActivity activity;
  ArrayList<WmProductTagVo> foodCategories;

  LoadCategoriesListener(ExFoodCategoryEditActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public boolean onParse(JSONObject json, JsonResponse result) {
    // The array is read only when the base parse succeeds; otherwise false is returned and the
    // list stays null.
    if (super.onParse(json, result)) {
      JSONArray dataJson = json.optJSONArray("data");
      this.foodCategories = FoodUtil.parseTagList(dataJson);
      return true;
    }

    return false;
  }

  @Override public void onError(VolleyError error) {
    super.onError(error);
  }

  @Override public void onSuccess(JsonResponse result) {
    super.onSuccess(result);
    activity.mFoodCategories = this.foodCategories;
  }
}
