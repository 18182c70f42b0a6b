/*
 * Shows categories as rows holding a name, a product count and two buttons. Each bind writes one
 * category's texts and attaches fresh click listeners that carry that category. Rows are inflated
 * from the category edit layout using the given activity, and the row count is the size of the
 * adapter's own list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

import unnamed.StringUtils;

public final class FoodCategoryEditAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list, filled at construction; it is public, so outside code may change it,
     * and the row count follows its size.
     */
    public ArrayList<WmProductTagVo> items;
    Activity activity;

    public FoodCategoryEditAdapter(Activity activity, ArrayList<WmProductTagVo> tags) {
        this.activity = activity;
        items = new ArrayList<>();
        // A null tag list leaves the adapter empty instead of failing; otherwise the tags are
        // copied into the new list, so later adds or removes on the caller's list don't show here.
        if (tags != null) {
            items.addAll(tags);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodCategoryEditAdapter$FoodCategoryEditViewHolder categoryEditViewHolder = (FoodCategoryEditAdapter$FoodCategoryEditViewHolder) holder;
        WmProductTagVo wmProductTagVo = items.get(position);
        // A null entry is skipped, and none of the row's views are touched.
        if (wmProductTagVo == null) {
            return;
        }
        categoryEditViewHolder.tvFoodCategoryEditName.setText(wmProductTagVo.name);
        StringUtils.setTextDrawable(categoryEditViewHolder.btnFoodCategoryEdit, -1, 1);
        StringUtils.setTextDrawable(categoryEditViewHolder.btnFoodCategoryEditNew, -1, 1);
        categoryEditViewHolder.btnFoodCategoryEdit.setVisibility(View.VISIBLE);
        categoryEditViewHolder.btnFoodCategoryEdit.setText("编辑");
        categoryEditViewHolder.btnFoodCategoryEditNew.setText("新建商品");
        // The count text is spuCount followed by 个商品, e.g. 3 gives 3个商品.
        categoryEditViewHolder.tvSpucount.setText(wmProductTagVo.spuCount + "个商品");

        // New listeners are made on each bind and replace the recycled row's old ones, so a click
        // always carries the category now shown.
        categoryEditViewHolder.btnFoodCategoryEditNew.setOnClickListener(new CategoryEditClickListener(
            this, wmProductTagVo));

        categoryEditViewHolder.btnFoodCategoryEdit.setOnClickListener(new CategoryToggleClickListener(
            this, wmProductTagVo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodCategoryEditAdapter$FoodCategoryEditViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_food_category_edit, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
