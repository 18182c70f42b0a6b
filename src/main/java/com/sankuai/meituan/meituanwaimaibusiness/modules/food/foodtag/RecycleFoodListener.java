/*
 * Handles the response to one recycle-list page request for FoodRecyclerActivity. onParse turns
 * the response data into a list of spus with Gson, and onSuccess merges that list into the
 * activity's mFoodList and paging state before giving the whole list to the adapter. Both success
 * and error hide the progress the activity showed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RecycleFoodListener extends BaseListener<JSONArray> {
    final FoodRecyclerActivity activity;
    /**
     * Page parsed in onParse and read by onSuccess; when it is null, onSuccess changes nothing but
     * the progress.
     */
    ArrayList<WmProductSpuVo> foodList;

    RecycleFoodListener(FoodRecyclerActivity foodRecyclerActivity, Context context) {
        super(context);
        this.activity = foodRecyclerActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgress();
        super.onError(error);
    }

    @Override
    public boolean onParse(JSONObject object, JsonResponse<JSONArray> response) {
        foodList = (ArrayList) new Gson().fromJson(response.data.toString(), new FoodSpuListTypeToken(this).getType());
        return super.onParse(object, response);
    }

    @Override
    public void onSuccess(JsonResponse<JSONArray> response) {
        activity.hideProgress();
        if (foodList != null) {
            // 10 mirrors MAX_NUM, so a short page means the server has no more. Example: pages of
            // 10 and then 3 items leave mFoodList with 13 spus plus a null marker, mPage at 3 and
            // mNoMoreData true.
            if (foodList.size() < 10) {
                activity.mNoMoreData = true;
            }
            // Page 1 replaces the list, so a reload drops earlier pages and any earlier end
            // marker.
            if (activity.mPage == 1) {
                activity.mFoodList = foodList;
            } else {
                activity.mFoodList.addAll(foodList);
            }
            // An empty page leaves mPage unchanged.
            if (foodList.size() > 0) {
                activity.mPage = activity.mPage + 1;
            }
            // The null marker is added only when the list has real items; updateBottomView stops
            // at it.
            if (activity.mNoMoreData && activity.mFoodList.size() > 0) {
                activity.mFoodList.add(null);
            }
            activity.mFoodRecyclerAdapter.setItems(activity.mFoodList);
        }
    }
}
