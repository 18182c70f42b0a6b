/*
 * Toggles the checked flag of one recycle-bin food on click and redraws its row. It then recounts
 * the checked foods across the adapter's whole item list and reports the total to the adapter's
 * FoodEditListener, if one is set.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

/**
 * Checks or unchecks a food of the recycle bin and tells the screen how many are checked.
 */
final class FoodCheckListener implements View.OnClickListener {
    final FoodRecyclerAdapter adapter;
    final WmProductSpuVo spuVo;
    final int position;

    FoodCheckListener(FoodRecyclerAdapter adapter, WmProductSpuVo spuVo, int position) {
        this.adapter = adapter;
        this.spuVo = spuVo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        spuVo.isChecked = !spuVo.isChecked;
        adapter.notifyItemChanged(position);
        // Recounts from scratch instead of adding or subtracting one, so the total stays right
        // whatever other rows changed; null items are skipped. Example: three items with two
        // checked give 2.
        int count = 0;
        for (WmProductSpuVo item : adapter.items) {
            if (item != null && item.isChecked) {
                count++;
            }
        }
        if (adapter.listener != null) {
            adapter.listener.onItemCheck(count);
        }
    }
}
