/*
 * Holds the views of one tag row for CategoryChooseAdapter: the container, folder icon, title and
 * check mark. Each is found by id once at construction, so binding can update them directly.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class FoodTagViewHolder extends RecyclerView.ViewHolder {
    final CategoryChooseAdapter adapter;

    RelativeLayout tagContainer;
    ImageView      tagIcon, tagCheck;
    TextView       tagName;

    /**
     * If the inflated view lacks one of these four ids, the matching field is null.
     */
    public FoodTagViewHolder(CategoryChooseAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        tagContainer = (RelativeLayout) v.findViewById(R.id.food_tag_container);
        tagIcon = (ImageView) v.findViewById(R.id.ic_category_folder);
        tagName = (TextView) v.findViewById(R.id.title);
        tagCheck = (ImageView) v.findViewById(R.id.checked);
    }
}
