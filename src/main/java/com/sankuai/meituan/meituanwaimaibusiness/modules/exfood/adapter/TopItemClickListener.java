/*
 * Row click handler for the list-edit adapter that moves the bound tag to the top of the adapter's
 * items and reports the result with a toast, with no edit-mode check.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class TopItemClickListener implements View.OnClickListener {
    final ExFoodCategoryListEditAdapter.FoodCategoryEditViewHolder viewHolder;
    final WmProductTagVo tag;
    final ExFoodCategoryListEditAdapter adapter;

    TopItemClickListener(ExFoodCategoryListEditAdapter adapter, ExFoodCategoryListEditAdapter.FoodCategoryEditViewHolder foodCategoryEditViewHolder, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.viewHolder = foodCategoryEditViewHolder;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View v) {
        // Row 0 is already at the top, so only a toast is shown.
        if (this.viewHolder.getAdapterPosition() == 0) {
            Toast.makeText(this.adapter.activity, "已经处于置顶状态", Toast.LENGTH_SHORT).show();
        } else if (this.tag != null) {
            // Move the tag to the top; its old entry is shifted one position down.
            this.adapter.items.add(0, this.tag);
            // The old entry sits one index further down after the insert; example: T at 2 in
            // [A,B,T] becomes [T,A,B,T], and removing index 3 leaves [T,A,B].
            this.adapter.items.remove(this.viewHolder.getAdapterPosition() + 1);
            // Rows 0 through the end are re-bound, because every row above the old position moved.
            this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
            Toast.makeText(this.adapter.activity, this.tag.name + " 已置顶", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
