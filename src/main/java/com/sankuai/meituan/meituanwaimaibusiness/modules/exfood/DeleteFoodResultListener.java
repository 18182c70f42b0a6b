/*
 * Handles the server's reply to a food deletion started from the confirm dialog, and updates the
 * activity held by that dialog listener. It hides the progress, drops the saved selections, and
 * reloads the list after a success or an inconsistency signal.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import unnamed.Logger;

class DeleteFoodResultListener extends FoodBaseListener {
    final DeleteFoodConfirmListener confirmListener;

    DeleteFoodResultListener(DeleteFoodConfirmListener confirmListener, Activity activity) {
        super(activity);
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse) {
        super.onSuccess(jsonResponse);
        confirmListener.activity.hideProgress();
        // Clearing the saved positions first makes the reload uncheck every row instead of
        // restoring old checks. The map is cleared even when the code is non-zero.
        confirmListener.activity.mSelectList.clear();
        if (jsonResponse.code == 0) {
            confirmListener.activity.showToast("删除商品成功.");
            Logger.log("FoodListEditActivity delete selected food success!!");
            confirmListener.activity.loadData(true);
        }
    }

    @Override
    public void onLoadData() {
        Logger.log("FoodListEditActivity delete selected food failed, data not consistent!!");
        // Passing true shows no new progress; the reload's own success and error handlers call
        // hideProgress.
        confirmListener.activity.loadData(true);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Logger.log("FoodListEditActivity delete selected food failed!!");
        confirmListener.activity.hideProgress();
    }
}
