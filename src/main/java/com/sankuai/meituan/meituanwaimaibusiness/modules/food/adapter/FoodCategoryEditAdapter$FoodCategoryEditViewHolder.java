/*
 * Holds the four views of one row in the category edit list, filled from the inflated row when the
 * holder is built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/*
* 商品分类列表-编辑模式
* */
class FoodCategoryEditAdapter$FoodCategoryEditViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed at construction, so the holder keeps a link back to the adapter that created it.
     */
    final FoodCategoryEditAdapter adapter;

    @InjectView(R.id.tv_food_category_edit_name)
    TextView tvFoodCategoryEditName;
    @InjectView(R.id.btn_food_category_edit_new)
    TextView btnFoodCategoryEditNew;
    @InjectView(R.id.btn_food_category_edit)
    TextView btnFoodCategoryEdit;
    @InjectView(R.id.tv_spucount)
    TextView tvSpucount;

    FoodCategoryEditAdapter$FoodCategoryEditViewHolder(FoodCategoryEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs after super so itemView is set, and fills the annotated fields from itemView, so
        // they are non-null from here on.
        ButterKnife.inject(this, itemView);
    }
}
