/*
 * Lists first-level product categories, each row with edit and create actions. onBindViewHolder
 * picks one of three row styles from the tag's product count and its sub-category list. It then
 * attaches four click listeners, each built from this adapter and the row's tag. The constructor
 * stores the caller's list rather than a copy, and tags is public, so changes to it appear only
 * after a notify call.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public final class ExFoodCategoryFirstAdapter extends RecyclerView.Adapter {
    Activity activity;
    public ArrayList<WmProductTagVo> tags;
    ExFoodCategoryCallback listener;

    public ExFoodCategoryFirstAdapter(Activity activity, ArrayList<WmProductTagVo> tags) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount never dereferences null.
        this.tags = tags != null ? tags : new ArrayList<>();
    }

    public final void setListener(ExFoodCategoryCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder = (ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder) viewHolder;
        final WmProductTagVo wmProductTagVo = this.tags.get(i);
        if (wmProductTagVo == null) {
            return;
        }
        foodCategoryEditViewHolder.tvFoodCategoryEditName.setText(wmProductTagVo.name);
        // The edit button is made visible and relabelled "编辑" (Edit) on every bind, because a
        // recycled holder may carry another row's state.
        foodCategoryEditViewHolder.btnFoodCategoryEdit.setVisibility(View.VISIBLE);
        foodCategoryEditViewHolder.btnFoodCategoryEdit.setText("编辑");
        // Tag holds products. Example: spuCount 12 shows "12个商品" (12 products) and the button
        // "新建商品" (new product). The count gets the ic_food_count icon with a 5dp gap, and the
        // name's icon is cleared with -1.
        if (wmProductTagVo.spuCount > 0) {
            foodCategoryEditViewHolder.tvSpucount.setText(wmProductTagVo.spuCount + "个商品");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setText("新建商品");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setPadding(DisplayUtils.dip2px(this.activity, 20.0f), DisplayUtils.dip2px(this.activity, 8.0f), DisplayUtils.dip2px(this.activity, 20.0f), DisplayUtils.dip2px(this.activity, 8.0f));
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvFoodCategoryEditName, -1, 3);
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvSpucount, R.drawable.ic_food_count, 3);
            foodCategoryEditViewHolder.tvSpucount.setCompoundDrawablePadding(DisplayUtils.dip2px(this.activity, 5.0f));
        } else if (wmProductTagVo.subWmProductTagVos == null || wmProductTagVo.subWmProductTagVos.size() <= 0) {
            foodCategoryEditViewHolder.tvSpucount.setText(wmProductTagVo.spuCount + "个二级分类");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setText("新建更多");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setPadding(DisplayUtils.dip2px(this.activity, 20.0f), DisplayUtils.dip2px(this.activity, 8.0f), DisplayUtils.dip2px(this.activity, 20.0f), DisplayUtils.dip2px(this.activity, 8.0f));
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvFoodCategoryEditName, -1, 3);
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvSpucount, -1, 3);
        } else {
            foodCategoryEditViewHolder.tvSpucount.setText(wmProductTagVo.subWmProductTagVos.size() + "个二级分类");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setText("新建二级分类");
            foodCategoryEditViewHolder.btnFoodCategoryEditNew.setPadding(DisplayUtils.dip2px(this.activity, 8.0f), DisplayUtils.dip2px(this.activity, 8.0f), DisplayUtils.dip2px(this.activity, 8.0f), DisplayUtils.dip2px(this.activity, 8.0f));
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvFoodCategoryEditName, R.drawable.ic_category_folder, 3);
            StringUtils.setTextDrawable(foodCategoryEditViewHolder.tvSpucount, -1, 3);
        }
        // All four listeners are replaced on each bind so a reused row never acts on an earlier
        // tag; taps on the count text go to ExFoodCategoryFirstDeleteClickListener.
        foodCategoryEditViewHolder.btnFoodCategoryEditNew.setOnClickListener(new ExFoodCategoryFirstAddClickListener(this, wmProductTagVo));
        foodCategoryEditViewHolder.btnFoodCategoryEdit.setOnClickListener(new ExFoodCategoryFirstEditClickListener(this, wmProductTagVo));
        foodCategoryEditViewHolder.itemView.setOnClickListener(new ExFoodCategoryFirstItemClickListener(this, wmProductTagVo));
        foodCategoryEditViewHolder.tvSpucount.setOnClickListener(new ExFoodCategoryFirstDeleteClickListener(this, wmProductTagVo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder is given this adapter alongside the row inflated from
        // item_exfood_category_first.
        return new ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.item_exfood_category_first, viewGroup, false));
    }
}
