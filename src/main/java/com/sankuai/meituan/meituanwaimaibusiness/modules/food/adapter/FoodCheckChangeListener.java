/*
 * Keeps a product's checked flag and the adapter's select-all state in step with its checkbox,
 * then redraws that row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.CompoundButton;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

final class FoodCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final WmProductSpuVo spuVo;
	final int position;
	final FoodEditAdapter adapter;
	
	FoodCheckChangeListener(FoodEditAdapter adt, WmProductSpuVo vo, int pos) {
		adapter = adt;
		spuVo = vo;
		position = pos;
	}
	
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // While the adapter's bindingItem flag is set, checkbox changes leave the model, the
        // select-all state and the row untouched.
        if (adapter.bindingItem) return;
        // 若选中，则检查是否全部选中；若未选中，则设置全选为false。
        if (isChecked) {
            spuVo.isChecked = true;
            FoodEditCallback callback = adapter.itemMoveListener;
            adapter.allChecked = true;
            // The scan stops at the first unchecked product: with A checked and B unchecked,
            // checking A leaves allChecked false; checking B then makes it true.
            for (WmProductSpuVo vo : adapter.products) {
                if (!vo.isChecked) {
                    adapter.allChecked = false;
                    break;
                }
            }
            callback.setSelectAll(adapter.allChecked);
        } else {
            spuVo.isChecked = false;
            adapter.itemMoveListener.setSelectAll(false);
        }
        // 更新界面显示
        adapter.notifyItemChanged(position);
    }
}
