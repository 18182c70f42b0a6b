/*
 * Binds the four views of one category row onto the holder's fields and clears them again: inject
 * looks each view up by id in the given source, and reset sets every field back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class FoodCategoryEditAdapter$FoodCategoryEditViewHolder$$ViewInjector {

    /**
     * findRequiredView fails with an error naming the field when the id is absent from the source,
     * so the row layout must contain all four ids.
     */
    public static void inject(ButterKnife.Finder finder, final FoodCategoryEditAdapter$FoodCategoryEditViewHolder target, Object source) {
        target.tvFoodCategoryEditName = (TextView) finder.findRequiredView(source, R.id.tv_food_category_edit_name, "field 'tvFoodCategoryEditName'");

        target.btnFoodCategoryEditNew = (TextView) finder.findRequiredView(source, R.id.btn_food_category_edit_new, "field 'btnFoodCategoryEditNew'");

        target.btnFoodCategoryEdit = (TextView) finder.findRequiredView(source, R.id.btn_food_category_edit, "field 'btnFoodCategoryEdit'");

        target.tvSpucount = (TextView) finder.findRequiredView(source, R.id.tv_spucount, "field 'tvSpucount'");
    }

    public static void reset(FoodCategoryEditAdapter$FoodCategoryEditViewHolder target) {
        target.tvFoodCategoryEditName = null;
        target.btnFoodCategoryEditNew = null;
        target.btnFoodCategoryEdit = null;
        target.tvSpucount = null;
    }
}
