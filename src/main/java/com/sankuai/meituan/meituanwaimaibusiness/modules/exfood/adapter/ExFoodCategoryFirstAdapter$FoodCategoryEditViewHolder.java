/*
 * Row holder for the first-level category edit list: it keeps a reference to the owning adapter
 * and lets ButterKnife fill the name, count, edit-button and new-item-button fields from the
 * inflated row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder extends RecyclerView.ViewHolder {
    final ExFoodCategoryFirstAdapter adapter;
    @InjectView(R.id.btn_food_category_edit)
    TextView btnFoodCategoryEdit;
    @InjectView(R.id.btn_food_category_edit_new)
    TextView btnFoodCategoryEditNew;
    /**
     * This field hides RecyclerView.ViewHolder.itemView; code typed as this holder reaches the
     * injected LinearLayout, not the root view.
     */
    @InjectView(R.id.item_view)
    LinearLayout itemView;
    @InjectView(R.id.tv_food_category_edit_name)
    TextView tvFoodCategoryEditName;
    @InjectView(R.id.tv_spucount)
    TextView tvSpucount;

    ExFoodCategoryFirstAdapter$FoodCategoryEditViewHolder(ExFoodCategoryFirstAdapter exFoodCategoryFirstAdapter, View view) {
        super(view);
        this.adapter = exFoodCategoryFirstAdapter;
        ButterKnife.inject(this, view);
    }
}
