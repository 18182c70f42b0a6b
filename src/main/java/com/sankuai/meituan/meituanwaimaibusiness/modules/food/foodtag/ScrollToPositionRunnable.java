/*
 * Scrolls the given RecyclerView so the item at position sits at the top edge. It is packaged as a
 * Runnable so the scroll can be deferred until it is run.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ScrollToPositionRunnable implements Runnable {
    final FoodCategoryChooseActivity activity;
    final RecyclerView recyclerView;
    final int position;

    ScrollToPositionRunnable(FoodCategoryChooseActivity foodCategoryChooseActivity, RecyclerView recyclerView, int position) {
        this.activity = foodCategoryChooseActivity;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    /**
     * The cast requires the list to use a LinearLayoutManager; an offset of 0 aligns the item's
     * top with the list's top.
     */
    @Override
    public final void run() {
        ((LinearLayoutManager)this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(this.position, 0);
    }
}
