/*
 * Binds FoodRecyclerActivity's three view fields to views in its layout and clears them again.
 * ButterKnife.inject(this) in onCreate runs inject, and reset nulls the fields so the activity no
 * longer holds the views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class FoodRecyclerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, FoodRecyclerActivity target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout,
        // so the ids here and the layout must stay in sync.
        target.mListRecycleFood = (RecyclerView) finder.findRequiredView(source, R.id.list_recycle_food, "field 'mListRecycleFood'");
        target.mIvCheckAll = (ImageView) finder.findRequiredView(source, R.id.iv_restore_all, "field 'mIvCheckAll'");
        target.mTvRestoreFood = (TextView) finder.findRequiredView(source, R.id.tv_restore_food, "field 'mTvRestoreFood'");
    }

    public static void reset(FoodRecyclerActivity target) {
        target.mListRecycleFood = null;
        target.mIvCheckAll = null;
        target.mTvRestoreFood = null;
    }
}
