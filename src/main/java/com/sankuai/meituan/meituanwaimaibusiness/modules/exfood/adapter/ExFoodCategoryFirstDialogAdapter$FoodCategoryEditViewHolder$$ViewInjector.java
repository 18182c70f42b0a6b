/*
 * Fills and clears the three view fields of the dialog category row holder. inject finds each
 * required view by resource id through the ButterKnife finder and casts it, and reset sets them
 * back to null. The itemView assigned is the holder's own LinearLayout field, which hides the
 * superclass one.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;

public class ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder, Object obj) {
        foodCategoryEditViewHolder.itemView = (LinearLayout) finder.findRequiredView(obj, R.id.item_view, "field 'itemView'");
        foodCategoryEditViewHolder.tvFoodCategoryEditName = (TextView) finder.findRequiredView(obj, R.id.tv_food_category_edit_name, "field 'tvFoodCategoryEditName'");
        foodCategoryEditViewHolder.tvSpucount = (TextView) finder.findRequiredView(obj, R.id.tv_spucount, "field 'tvSpucount'");
    }

    public static void reset(ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder) {
        foodCategoryEditViewHolder.itemView = null;
        foodCategoryEditViewHolder.tvFoodCategoryEditName = null;
        foodCategoryEditViewHolder.tvSpucount = null;
    }
}
