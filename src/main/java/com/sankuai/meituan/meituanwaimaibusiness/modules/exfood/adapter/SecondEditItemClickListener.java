/*
 * Row click handler for the second-level edit list with two behaviours chosen by the adapter's
 * editMode: in edit mode it moves the bound tag to the top of items, otherwise it opens the
 * category editor for that tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class SecondEditItemClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondEditAdapter.FoodCategoryEditViewHolder viewHolder;
    final ExFoodCategorySecondEditAdapter adapter;

    SecondEditItemClickListener(ExFoodCategorySecondEditAdapter adapter, ExFoodCategorySecondEditAdapter.FoodCategoryEditViewHolder foodCategoryEditViewHolder, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.viewHolder = foodCategoryEditViewHolder;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.editMode) {
            // Row 0 is already first, so only a toast is shown and the list is left as it is.
            if (this.viewHolder.getAdapterPosition() == 0) {
                Toast.makeText(this.adapter.activity, "已经处于置顶状态", Toast.LENGTH_SHORT).show();
            } else if (this.tag != null) {
                // Move the tag to the top; its old entry is shifted one position down.
                this.adapter.items.add(0, this.tag);
                // getAdapterPosition still returns the old index because no change has been
                // notified yet; example: T at 3 in [A,B,C,T] becomes [T,A,B,C,T] after add, and
                // removing index 4 leaves [T,A,B,C].
                this.adapter.items.remove(this.viewHolder.getAdapterPosition() + 1);
                // Every row is refreshed, since all rows from 0 to the old position shifted down
                // by one.
                this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
                Toast.makeText(this.adapter.activity, this.tag.name + " 已置顶", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // Outside edit mode the tag must be non-null, as its parentName is read here.
        FoodUtil.openCategoryEdit(this.adapter.activity, this.tag, this.tag.parentName, false);
    }
}
