/*
 * Binds FoodSecondCategoryAdapter.FoodCategoryViewHolder's name text view to its view id, and
 * clears it again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

public class FoodSecondCategoryAdapter$FoodCategoryViewHolder$$ViewInjector {
    public static void inject(Finder finder, final FoodSecondCategoryAdapter.FoodCategoryViewHolder target, Object source) {
        target.txtWmProductTagVoName = (TextView) finder.findRequiredView(source, R.id.txtWmProductTagVoName, "field 'txtWmProductTagVoName'");
    }

    public static void reset(FoodSecondCategoryAdapter.FoodCategoryViewHolder target) {
        target.txtWmProductTagVoName = null;
    }
}
