/*
 * Binds and clears the five views of a top-level category row for ButterKnife. inject looks up
 * each id in source through the finder, casts it to the field's widget type and stores it on the
 * holder. reset sets the same five fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class ExFoodCategoryListEditAdapter$FoodCategoryEditViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ExFoodCategoryListEditAdapter.FoodCategoryEditViewHolder holder, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so each
        // of these ids must exist in item_category_list_edit.
        holder.imgFoodCategoryDelete = (ImageView) finder.findRequiredView(source, R.id.img_food_category_delete, "field 'imgFoodCategoryDelete'");
        holder.tvFoodCategoryEditName = (TextView) finder.findRequiredView(source, R.id.tv_food_category_edit_name, "field 'tvFoodCategoryEditName'");
        holder.imgCategoryDrag = (ImageView) finder.findRequiredView(source, R.id.img_category_drag, "field 'imgCategoryDrag'");
        holder.imgCategorySettop = (ImageView) finder.findRequiredView(source, R.id.img_category_settop, "field 'imgCategorySettop'");
        holder.tvSpucount = (TextView) finder.findRequiredView(source, R.id.tv_spucount, "field 'tvSpucount'");
    }

    /**
     * Drops the view references so the holder no longer keeps the row's views reachable after
     * unbinding.
     */
    public static void reset(ExFoodCategoryListEditAdapter.FoodCategoryEditViewHolder holder) {
        holder.imgFoodCategoryDelete = null;
        holder.tvFoodCategoryEditName = null;
        holder.imgCategoryDrag = null;
        holder.imgCategorySettop = null;
        holder.tvSpucount = null;
    }
}
