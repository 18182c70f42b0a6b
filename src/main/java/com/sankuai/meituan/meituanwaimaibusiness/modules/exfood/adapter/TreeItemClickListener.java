/*
 * Click handler for rows of the category tree adapter, whose flat tags list holds top-level tags
 * (parentId 0) with their children inserted just after them when expanded. A top-level tag with no
 * children, or any child tag, is reported to categorySelectListener and marked selected; a
 * top-level tag with children toggles between expanded and collapsed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class TreeItemClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final FoodCategoryTreeAdapter adapter;
    final FoodCategoryTreeAdapter.ViewHolder viewHolder;

    TreeItemClickListener(FoodCategoryTreeAdapter adapter, FoodCategoryTreeAdapter.ViewHolder viewHolder, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The row's layout position indexes the adapter's tags list, so the tag used is read from
        // that list rather than the bound field.
        int position = this.viewHolder.getLayoutPosition();
        // parentId 0 marks a top-level tag; any other value is a child and is selected directly.
        if (this.tag.parentId == 0) {
            WmProductTagVo wmProductTagVo = this.adapter.tags.get(position);
            // A null or empty child list makes the top-level tag selectable like a leaf.
            if (wmProductTagVo.subWmProductTagVos == null || wmProductTagVo.subWmProductTagVos.size() <= 0) {
                int spuCount = wmProductTagVo.spuCount;
                this.adapter.categorySelectListener.onTagSelected(wmProductTagVo);
                this.adapter.selectTag(wmProductTagVo);
                return;
            }
            // A parent with children: expand it when collapsed, collapse it when expanded.
            if (position + 1 == this.adapter.tags.size() || this.adapter.tags.get(position + 1).parentId == 0) {
                this.adapter.insertTags(wmProductTagVo.subWmProductTagVos, position + 1);
                FoodCategoryTreeAdapter.onParentCategoryClick(this.adapter, wmProductTagVo);
            } else if (this.adapter.tags.get(position + 1).parentId != 0) {
                // Collapsing removes the next N rows, N being the parent's child count.
                this.adapter.removeItems(position + 1, wmProductTagVo.subWmProductTagVos.size());
            }
        } else {
            // A child row is reported to the listener and then marked selected in the adapter.
            WmProductTagVo wmProductTagVo2 = this.adapter.tags.get(position);
            this.adapter.categorySelectListener.onTagSelected(wmProductTagVo2);
            this.adapter.selectTag(wmProductTagVo2);
        }
    }
}
