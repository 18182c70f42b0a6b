/*
 * Lists sub-categories in one row layout that the editMode flag switches between two views. Browse
 * mode shows the edit and create-product buttons. Manage mode shows the delete icon, pin-to-top, a
 * drag handle and the product count. The same two buttons serve both modes by swapping text and
 * icons on each bind, so a row shows the mode it was last bound with until it is rebound. Each
 * bind attaches new EmptyClickListener, SecondEditItemClickListener and
 * SecondDeleteTagClickListener instances holding this adapter and the row's tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.DragStateCallback;
import unnamed.StringUtils;

public final class ExFoodCategorySecondEditAdapter extends RecyclerView.Adapter {
    /**
     * The class declares no constructor, so activity, items and touchHelper must be assigned
     * before the list is laid out or touched.
     */
    Activity activity;
    public ArrayList<WmProductTagVo> items;
    /**
     * Read at bind time for the row's look and read live in onTouch. After a flip, dragging
     * follows the new mode at once, while row text waits for a rebind.
     */
    public boolean editMode;
    ItemTouchHelper touchHelper;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodCategoryEditViewHolder itemHolder = (FoodCategoryEditViewHolder) holder;
        WmProductTagVo item = items.get(position);
        if(item == null) {
            return;
        }
        itemHolder.tvFoodCategoryEditName.setText(item.name);
        // Applied to both buttons in both modes ahead of the branch; manage mode then sets its own
        // icons over it.
        StringUtils.setTextDrawable(itemHolder.btnFoodCategoryEdit, -1, 1);
        StringUtils.setTextDrawable(itemHolder.btnFoodCategoryEditNew, -1, 1);
        if(editMode) {
            itemHolder.imgFoodCategoryDelete.setVisibility(View.VISIBLE);
            itemHolder.btnFoodCategoryEdit.setText("置顶");
            itemHolder.btnFoodCategoryEditNew.setText("拖动");
            StringUtils.setTextDrawable(itemHolder.btnFoodCategoryEdit, R.drawable.ic_settop, 1);
            itemHolder.btnFoodCategoryEdit.setCompoundDrawablePadding(DisplayUtils.dip2px(activity, 2.0f));
            StringUtils.setTextDrawable(itemHolder.btnFoodCategoryEditNew, R.drawable.ic_drag, 1);
            itemHolder.btnFoodCategoryEditNew.setCompoundDrawablePadding(DisplayUtils.dip2px(activity, 2.0f));
            // 管理模式下商品数量才显示
            itemHolder.tvSpucount.setVisibility(View.VISIBLE);
            // For example, spuCount 7 shows "7个商品".
            itemHolder.tvSpucount.setText(item.spuCount + "个商品");
            // The top row hides pin-to-top but keeps its space. The check uses the holder's
            // adapter position, not the position argument.
            if (holder.getAdapterPosition() == 0) {
                itemHolder.btnFoodCategoryEdit.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.btnFoodCategoryEdit.setVisibility(View.VISIBLE);
            }
        } else {
            // Browse mode restores the visibility and text that manage mode may have changed on a
            // recycled holder.
            itemHolder.btnFoodCategoryEdit.setVisibility(View.VISIBLE);
            itemHolder.imgFoodCategoryDelete.setVisibility(View.GONE);
            itemHolder.btnFoodCategoryEdit.setText("编辑");
            itemHolder.btnFoodCategoryEditNew.setText("新建商品");
            itemHolder.tvSpucount.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind so they carry the current tag; the edit button's
        // listener also receives the holder.
        itemHolder.btnFoodCategoryEditNew.setOnClickListener(new EmptyClickListener(this, item));
        itemHolder.btnFoodCategoryEdit.setOnClickListener(new SecondEditItemClickListener(this, itemHolder, item));
        itemHolder.imgFoodCategoryDelete.setOnClickListener(new SecondDeleteTagClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new FoodCategoryEditViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_food_category_edit, parent, false));
    }

    /**
     * Row holder that also receives drag start and end and listens to touches on the second
     * button.
     */
    static class FoodCategoryEditViewHolder extends RecyclerView.ViewHolder implements DragStateCallback, View.OnTouchListener {

        @InjectView(R.id.img_food_category_delete)
        ImageView imgFoodCategoryDelete;
        @InjectView(R.id.tv_food_category_edit_name)
        TextView tvFoodCategoryEditName;
        @InjectView(R.id.btn_food_category_edit_new)
        TextView btnFoodCategoryEditNew;
        @InjectView(R.id.btn_food_category_edit)
        TextView btnFoodCategoryEdit;
        @InjectView(R.id.tv_spucount)
        TextView tvSpucount;
        final ExFoodCategorySecondEditAdapter adapter;

        FoodCategoryEditViewHolder(ExFoodCategorySecondEditAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
            // The second button doubles as the drag handle; its touch listener is set once, here.
            btnFoodCategoryEditNew.setOnTouchListener(this);
        }

        @Override
        public final void onDragStart() {
            itemView.setBackgroundResource(R.drawable.bg_dragging);
        }

        @Override
        public final void onDragEnd() {
            // Background resource 0 clears the dragging highlight set in onDragStart.
            itemView.setBackgroundResource(0);
            if (getAdapterPosition() >= 0) {
                int adapterPosition = getAdapterPosition();
                int itemCount = adapter.getItemCount();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Outside manage mode the touch is ignored, so the button only acts as a click target.
            if(!adapter.editMode) {
                return false;
            }
            if(v == btnFoodCategoryEditNew) {
                adapter.touchHelper.startDrag(this);
            }
            // The event is never consumed, so the button's click handling still receives it.
            return false;
        }
    }
}
