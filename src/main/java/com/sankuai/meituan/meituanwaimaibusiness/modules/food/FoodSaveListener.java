/*
 * Hides the editor's progress indicator on both outcomes. On success it also shows a toast and
 * finishes the editor; on error it hands off to BaseListener's own error handling after hiding.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * The answer to the food editor's save: the editor closes once the food is saved.
 */
final class FoodSaveListener extends BaseListener<JSONObject> {
    final EditFoodAcitivty activity;

    FoodSaveListener(EditFoodAcitivty activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> response) {
        activity.hideProgress();
        ToastUtil.show(activity, "保存成功");
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        // Hidden before the base handling runs, so the indicator is gone whatever that handling
        // does.
        activity.hideProgress();
        super.onError(error);
    }
}
