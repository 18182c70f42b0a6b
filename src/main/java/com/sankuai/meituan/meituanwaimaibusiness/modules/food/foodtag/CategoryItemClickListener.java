/*
 * Handles a tap on a row of CategoryChooseAdapter by storing the row's position as the activity's
 * selected tag and redrawing the list. When PoiDeliveryUtils allows it, it also swaps in the
 * tapped tag's sub-tag list and resets the sub-tag selection.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

final class CategoryItemClickListener implements View.OnClickListener {

    final CategoryChooseAdapter adapter;
    /**
     * Position captured when the row was bound; the adapter makes a new listener on every bind.
     */
    final int position;

    CategoryItemClickListener(CategoryChooseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedTagPosition = position;
        // Rebinding every row is what clears the highlight on the previously selected row.
        adapter.notifyDataSetChanged();
        // Only retail shops and stores with two-level categories use sub-tags. Elsewhere
        // subTagList and selectedSubTagPosition keep their old values.
        if (PoiDeliveryUtils.isRetail() || PoiDeliveryUtils.isFirstTagSet()){
            adapter.activity.selectTag((WmProductTagVo)adapter.activity.tagList.get(position));

            adapter.activity.subTagList = ((WmProductTagVo)adapter.activity.tagList.get(position))
                    .subWmProductTagVos;
            // A non-empty sub list preselects its first entry; otherwise the position is -1, which
            // ConfirmClickListener reads as "return the top-level tag". Example: tapping a tag
            // with 3 sub-tags gives selectedSubTagPosition 0.
            if ((adapter.activity.subTagList != null) && (adapter.activity.subTagList.size() > 0))
                adapter.activity.selectedSubTagPosition = 0;
            else {
                adapter.activity.selectedSubTagPosition = -1;
            }
            // The sub-tag adapter is notified only after both subTagList and
            // selectedSubTagPosition are set.
            adapter.activity.subTagAdapter.notifyDataSetChanged();
        }
    }
}
