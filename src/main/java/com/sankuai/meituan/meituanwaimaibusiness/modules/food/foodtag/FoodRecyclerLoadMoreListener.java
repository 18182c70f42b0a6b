/*
 * Loads the next page of recycled food when the LoadMoreScrollListener base, built on the given
 * layout manager, calls onLoadMore. Once the activity's mNoMoreData flag is set, these calls do
 * nothing, so no further requests are sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.LinearLayoutManager;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.LoadMoreScrollListener;

final class FoodRecyclerLoadMoreListener extends LoadMoreScrollListener {
    final FoodRecyclerActivity activity;

    FoodRecyclerLoadMoreListener(FoodRecyclerActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.mNoMoreData) activity.getRecycleFood();
    }
}
