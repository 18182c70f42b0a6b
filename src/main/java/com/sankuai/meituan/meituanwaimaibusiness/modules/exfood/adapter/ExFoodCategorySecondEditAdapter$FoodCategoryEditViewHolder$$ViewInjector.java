package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class ExFoodCategorySecondEditAdapter$FoodCategoryEditViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ExFoodCategorySecondEditAdapter.FoodCategoryEditViewHolder holder, Object source) {
        holder.imgFoodCategoryDelete = (ImageView) finder.findRequiredView(source, R.id.img_food_category_delete, "field 'imgFoodCategoryDelete'");
        holder.tvFoodCategoryEditName = (TextView) finder.findRequiredView(source, R.id.tv_food_category_edit_name, "field 'tvFoodCategoryEditName'");
        holder.btnFoodCategoryEditNew = (TextView) finder.findRequiredView(source, R.id.btn_food_category_edit_new, "field 'btnFoodCategoryEditNew'");
        holder.btnFoodCategoryEdit = (TextView) finder.findRequiredView(source, R.id.btn_food_category_edit, "field 'btnFoodCategoryEdit'");
        holder.tvSpucount = (TextView) finder.findRequiredView(source, R.id.tv_spucount, "field 'tvSpucount'");
    }

    public static void reset(ExFoodCategorySecondEditAdapter.FoodCategoryEditViewHolder holder) {
        holder.imgFoodCategoryDelete = null;
        holder.tvFoodCategoryEditName = null;
        holder.btnFoodCategoryEditNew = null;
        holder.btnFoodCategoryEdit = null;
        holder.tvSpucount = null;
    }
}
