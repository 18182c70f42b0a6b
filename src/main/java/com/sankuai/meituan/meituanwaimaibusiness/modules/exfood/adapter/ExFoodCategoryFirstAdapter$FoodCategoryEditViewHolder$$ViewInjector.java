/*
 * Fills and clears the five view fields of the first-level category edit row holder. inject finds
 * each required view by resource id through the ButterKnife finder and casts it to LinearLayout or
 * TextView; reset sets all five back to null. The itemView assigned here is the holder's own
 * LinearLayout field. It hides ViewHolder's itemView, so the root view given to the holder's
 * constructor stays in the superclass field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;

public class ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder, Object obj) {
        foodCategoryEditViewHolder.itemView = (LinearLayout) finder.findRequiredView(obj, R.id.item_view, "field 'itemView'");
        foodCategoryEditViewHolder.tvFoodCategoryEditName = (TextView) finder.findRequiredView(obj, R.id.tv_food_category_edit_name, "field 'tvFoodCategoryEditName'");
        foodCategoryEditViewHolder.btnFoodCategoryEditNew = (TextView) finder.findRequiredView(obj, R.id.btn_food_category_edit_new, "field 'btnFoodCategoryEditNew'");
        foodCategoryEditViewHolder.btnFoodCategoryEdit = (TextView) finder.findRequiredView(obj, R.id.btn_food_category_edit, "field 'btnFoodCategoryEdit'");
        foodCategoryEditViewHolder.tvSpucount = (TextView) finder.findRequiredView(obj, R.id.tv_spucount, "field 'tvSpucount'");
    }

    public static void reset(ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder) {
        foodCategoryEditViewHolder.itemView = null;
        foodCategoryEditViewHolder.tvFoodCategoryEditName = null;
        foodCategoryEditViewHolder.btnFoodCategoryEditNew = null;
        foodCategoryEditViewHolder.btnFoodCategoryEdit = null;
        foodCategoryEditViewHolder.tvSpucount = null;
    }
}
