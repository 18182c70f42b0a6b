/*
 * Shows the activity's tagList as a single-choice list. Each row displays a tag name, and the row
 * whose position equals the activity's selectedIndex is drawn selected with a visible check icon.
 * The adapter keeps no copy of either field; it reads both straight from the activity. Each bound
 * row gets a FoodCategoryChooseClickListener that writes a new selectedIndex back and redraws the
 * list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class FoodCategoryChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final FoodCategoryChooseActivity activity;

    FoodCategoryChooseAdapter(FoodCategoryChooseActivity activity) { this.activity = activity; }

    @Override
    public final int getItemCount() { return ((activity.tagList == null) ? 0 : activity.tagList.size()); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WmProductTagVo tag = (WmProductTagVo) activity.tagList.get(position);

        ((FoodCategoryChooseViewHolder) holder).nameText.setText(tag.name);

        // Both branches set the state because a recycled holder keeps whatever its previous row
        // had. INVISIBLE keeps the icon's layout space, unlike GONE.
        if (position == activity.selectedIndex) {
            ((FoodCategoryChooseViewHolder) holder).nameText.setSelected(true);
            ((FoodCategoryChooseViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
        } else {
            ((FoodCategoryChooseViewHolder) holder).nameText.setSelected(false);
            ((FoodCategoryChooseViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
        }

        ((FoodCategoryChooseViewHolder) holder).container.setOnClickListener(
            new FoodCategoryChooseClickListener(this, position)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(activity, R.layout.food_category_choose_item, null);

        return new FoodCategoryChooseViewHolder(this, itemView);
    }
}
