/*
 * Lists categories in a picker dialog, highlighting the row whose id equals selectedTag and
 * greying the others. currentTag is supplied at construction, and rows compare ids against both it
 * and selectedTag. Each row gets a click listener carrying this adapter, its tag and its position.
 * selectedTag starts null, so no row is highlighted until something assigns the public field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

public final class ExFoodCategoryFirstDialogAdapter extends RecyclerView.Adapter {
    public WmProductTagVo currentTag;
    private Activity activity;
    TagChangeListener listener;
    public WmProductTagVo selectedTag;
    public ArrayList<WmProductTagVo> tags;

    public ExFoodCategoryFirstDialogAdapter(Activity activity, WmProductTagVo currentTag, ArrayList<WmProductTagVo> tags) {
        this.activity = activity;
        this.currentTag = currentTag;
        // The given tags are copied into a new list, so later changes to the caller's list do not
        // reach the adapter; null yields an empty list.
        this.tags = new ArrayList<>();
        if (tags != null) this.tags.addAll(tags);
    }

    public final void setListener(TagChangeListener tagChangeListener) {
        this.listener = tagChangeListener;
    }

    @Override
    public final int getItemCount() {
        return this.tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder foodCategoryEditViewHolder = (ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder) viewHolder;
        WmProductTagVo wmProductTagVo = this.tags.get(i);
        if (wmProductTagVo == null) {
            return;
        }
        foodCategoryEditViewHolder.tvFoodCategoryEditName.setText(wmProductTagVo.name);
        WmProductTagVo wmProductTagVo2 = this.tags.get(i);
        // Unselected path, taken by every row while selectedTag is null. currentTag must be
        // non-null here, since its id is read without a check.
        if (this.selectedTag == null || wmProductTagVo2.id != this.selectedTag.id) {
            foodCategoryEditViewHolder.itemView.setBackgroundResource(R.color.transparent);
            foodCategoryEditViewHolder.tvSpucount.setTextColor(this.activity.getResources().getColor(R.color.food_text_disabled));
            // The current tag and any tag with products get the disabled colour; only other tags
            // without products use dark text. Example: with currentTag id 4, row id 4 is disabled,
            // row id 6 with spuCount 2 is disabled, and row id 8 with spuCount 0 is dark.
            if (wmProductTagVo.id == this.currentTag.id) {
                foodCategoryEditViewHolder.tvFoodCategoryEditName.setTextColor(this.activity.getResources().getColor(R.color.food_text_disabled));
            } else if (wmProductTagVo.spuCount > 0) {
                foodCategoryEditViewHolder.tvFoodCategoryEditName.setTextColor(this.activity.getResources().getColor(R.color.food_text_disabled));
            } else {
                if (wmProductTagVo.subWmProductTagVos != null) {
                    wmProductTagVo.subWmProductTagVos.size();
                }
                foodCategoryEditViewHolder.tvFoodCategoryEditName.setTextColor(this.activity.getResources().getColor(R.color.food_text_dark));
            }
        } else {
            foodCategoryEditViewHolder.tvFoodCategoryEditName.setTextColor(this.activity.getResources().getColor(R.color.main_color));
            foodCategoryEditViewHolder.tvSpucount.setTextColor(this.activity.getResources().getColor(R.color.main_color));
            // A selected first row uses its own drawable background, while selected rows further
            // down use plain white.
            if (i == 0) {
                foodCategoryEditViewHolder.itemView.setBackgroundResource(R.drawable.bg_dialog_top_selected);
            } else {
                foodCategoryEditViewHolder.itemView.setBackgroundResource(R.color.food_white);
            }
        }
        // The count text is set on every bind so recycled rows drop old text. spuCount 5 shows
        // "5个商品"; a tag with no products and no sub-categories shows blank; otherwise the sub-list
        // size is shown, e.g. "2个二级分类".
        if (wmProductTagVo.spuCount > 0) {
            foodCategoryEditViewHolder.tvSpucount.setText(wmProductTagVo.spuCount + "个商品");
        } else if (wmProductTagVo.subWmProductTagVos == null || wmProductTagVo.subWmProductTagVos.size() <= 0) {
            foodCategoryEditViewHolder.tvSpucount.setText("");
        } else {
            foodCategoryEditViewHolder.tvSpucount.setText(wmProductTagVo.subWmProductTagVos.size() + "个二级分类");
        }
        // The listener captures the position as it was at bind time along with the tag.
        foodCategoryEditViewHolder.itemView.setOnClickListener(new ExFoodCategoryDialogClickListener(this, wmProductTagVo, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExFoodCategoryFirstDialogAdapter$FoodCategoryEditViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.item_category_dialog, viewGroup, false));
    }
}
