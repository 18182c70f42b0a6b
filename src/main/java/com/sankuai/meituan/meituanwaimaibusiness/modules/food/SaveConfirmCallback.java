/*
 * Reacts to a successful delete request from the food editor by showing a toast and finishing the
 * editor. There is no error override, so failures go entirely to BaseListener's handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * The answer to the food editor's delete: the food is in the recycle bin and the editor closes.
 */
final class SaveConfirmCallback extends BaseListener<JSONObject> {
    final SaveConfirmListener confirmListener;
    final EditFoodAcitivty activity;

    SaveConfirmCallback(SaveConfirmListener confirmListener, EditFoodAcitivty activity) {
        super(activity);
        this.confirmListener = confirmListener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<JSONObject> response) {
        ToastUtil.show(activity, "删除成功");
        activity.finish();
    }
}
