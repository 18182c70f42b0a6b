/*
 * Holds one product row's views and links that row to dragging. Touching the drag handle asks the
 * adapter's ItemTouchHelper to start dragging this holder. The drag start and end hooks switch the
 * row's background, and the end hook also notifies the adapter's move listener. The adapter's
 * touch helper and move listener must both be set before any drag begins.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import unnamed.DragStateCallback;

/*
* 商品列表Item
* */
 class FoodEditAdapter$FoodEditViewHolder extends RecyclerView.ViewHolder implements DragStateCallback, View.OnTouchListener {
    final FoodEditAdapter adapter;
    @InjectView(R.id.rl_item_food_edit)
    RelativeLayout rlItemFoodEdit;
    @InjectView(R.id.cb_food_select)
    CheckBox cbFoodSelect;
    @InjectView(R.id.img_food)
    ImageView imgFood;
    @InjectView(R.id.txt_food_offline)
    TextView txtFoodOffline;
    @InjectView(R.id.txt_food_audit)
    TextView txtFoodAudit;
    @InjectView(R.id.fl_food_img)
    FrameLayout flFoodImg;
    @InjectView(R.id.btn_food_drag)
    ImageView btnFoodDrag;
    @InjectView(R.id.btn_food_set_top)
    ImageView btnFoodSetTop;
    @InjectView(R.id.txt_food_name)
    TextView txtFoodName;
    @InjectView(R.id.fl_food_tags)
    FlowLayout flFoodTags;
    @InjectView(R.id.txt_food_stock_sale_mounth)
    TextView txtFoodStockSaleMounth;
    @InjectView(R.id.txt_food_current_price)
    TextView txtFoodCurrentPrice;
    @InjectView(R.id.txt_food_origin_price)
    TextView txtFoodOriginPrice;
    @InjectView(R.id.rl_food_price)
    RelativeLayout rlFoodPrice;
    @InjectView(R.id.rl_food_edit_attris)
    RelativeLayout rlFoodEditAttris;

    FoodEditAdapter$FoodEditViewHolder(FoodEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
        // Must follow inject, since btnFoodDrag is null until the fields are filled.
        this.btnFoodDrag.setOnTouchListener(this);
    }

    @Override
    public final void onDragStart() {
        this.itemView.setBackgroundResource(R.drawable.bg_dragging);
    }

    @Override
    public final void onDragEnd() {
        // Removes the highlight set in onDragStart.
        this.itemView.setBackgroundColor(0);
        // The move listener is told only while the holder still has a position inside the list;
        // getAdapterPosition returns -1 once the row is removed.
        if (getAdapterPosition() >= 0 && getAdapterPosition() < FoodEditAdapter$FoodEditViewHolder.this.adapter
            .getItemCount()) {
            FoodEditAdapter$FoodEditViewHolder.this.adapter.itemMoveListener.onItemViewClear();
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (v == this.btnFoodDrag) {
            // Every touch event on the handle calls startDrag, not only a press.
            FoodEditAdapter$FoodEditViewHolder.this.adapter.itemTouchHelper.startDrag(this);
        }
        // Returning false leaves the event unconsumed, so the handle's own touch handling still
        // runs.
        return false;
    }
}
