/*
 * Row holder for the category picker dialog: it keeps the owning adapter and lets ButterKnife fill
 * the row's container, name and count fields from the inflated view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder extends RecyclerView.ViewHolder {
    final ExFoodCategoryFirstDialogAdapter adapter;
    @InjectView(R.id.item_view)
    LinearLayout itemView;
    @InjectView(R.id.tv_food_category_edit_name)
    TextView tvFoodCategoryEditName;
    @InjectView(R.id.tv_spucount)
    TextView tvSpucount;

    ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder(ExFoodCategoryFirstDialogAdapter exFoodCategoryFirstDialogAdapter, View view) {
        super(view);
        this.adapter = exFoodCategoryFirstDialogAdapter;
        ButterKnife.inject(this, view);
    }
}
