/*
 * Holds the three views of a category row, each looked up by id once when the row is inflated.
 * FoodCategoryChooseAdapter.onBindViewHolder can then set the name, selected state and check icon
 * without searching the view tree on every bind.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class FoodCategoryChooseViewHolder extends RecyclerView.ViewHolder {
    final FoodCategoryChooseAdapter adapter;

    RelativeLayout container;
    TextView nameText;
    ImageView checkIcon;

    public FoodCategoryChooseViewHolder(FoodCategoryChooseAdapter adapter, View view) {
        // If the inflated view lacks one of these ids, findViewById returns null and that field
        // stays null.
        super(view);
        this.adapter = adapter;

        container = (RelativeLayout) view.findViewById(R.id.category_choose_item_container);
        nameText = (TextView) view.findViewById(R.id.category_choose_item_name);
        checkIcon = (ImageView) view.findViewById(R.id.category_choose_item_check_icon);
    }
}
