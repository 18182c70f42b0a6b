/*
 * Receives the outcome of a restore request from FoodRecyclerActivity. A success with code 0 and a
 * call to onLoadData both reset paging and reload the recycle list from page 1. An error only
 * hides the progress and logs the category and ids.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import java.util.List;

import unnamed.Logger;

class RecycleSpuListener extends FoodBaseListener {
    final FoodRecyclerActivity activity;
    /**
     * This is the activity's mSpuIds list itself, so a log shows its contents at logging time.
     */
    final List spuIds;
    final long tagId;

    RecycleSpuListener(FoodRecyclerActivity foodRecyclerActivity, Activity activity, long tagId, List spuIds) {
        super(activity);
        this.activity = foodRecyclerActivity;
        this.tagId = tagId;
        this.spuIds = spuIds;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.hideProgress();
        Logger.log("FoodRecyclerActivity", "recycler productspu failed, tagId:" + tagId + ", spuIds:" + spuIds);
    }

    @Override
    public void onLoadData() {
        Logger.log("FoodRecyclerActivity", "the data not consistent, load list again, in the api recycleFoodSpus!");
        // Paging must be reset before getRecycleFood; otherwise the reload would fetch the next
        // page and append it.
        activity.mNoMoreData = false;
        activity.mPage = 1;
        activity.getRecycleFood();
    }

    @Override
    public void onSuccess(JsonResponse response) {
        // Progress is hidden for any response code; only code 0 triggers the reload.
        activity.hideProgress();
        super.onSuccess(response);
        if (response.code == 0) {
            Logger.log("FoodRecyclerActivity", "recycler productspu sucess, tagId:" + tagId + ", spuIds:" + spuIds);
            activity.mNoMoreData = false;
            activity.mPage = 1;
            activity.getRecycleFood();
        }
    }
}
