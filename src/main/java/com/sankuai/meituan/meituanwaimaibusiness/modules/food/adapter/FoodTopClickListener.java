/*
 * Moves the product at the bound position to the top of the FoodEditAdapter's list and shows a
 * toast. Position 0 only gets a toast saying the item is already at the top; a null entry there
 * does nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

final class FoodTopClickListener implements View.OnClickListener {
	final int position;
	final FoodEditAdapter adapter;
	
	FoodTopClickListener(FoodEditAdapter adt, int pos) {
		adapter = adt;
		position = pos;
	}
	
    @Override
    public final void onClick(View view) {
        if (position == 0) {
            Toast.makeText(adapter.context, "已经处于置顶状态", Toast.LENGTH_SHORT).show();
        } else {
            WmProductSpuVo spuVo = adapter.products.get(position);
            if (spuVo == null) return;

            // Inserting first shifts the old entry down one, hence position + 1: with [A,B,C] and
            // position 2, the list becomes [C,A,B,C] and then [C,A,B].
            adapter.products.add(0, spuVo);
            adapter.products.remove(position + 1);
            // Refreshes every row, since all positions below the top have shifted.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());

            Toast.makeText(adapter.context, spuVo.name + " 已置顶", Toast.LENGTH_SHORT).show();
        }

    }
}
