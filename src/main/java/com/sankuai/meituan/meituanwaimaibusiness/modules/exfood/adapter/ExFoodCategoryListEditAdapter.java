/*
 * Shows top-level food categories in an editable RecyclerView list where each row offers
 * pin-to-top, delete and a drag handle. Rows are bound from items. Click handlers built on each
 * bind (TopItemClickListener, DeleteTagClickListener) receive this adapter and use it to reach the
 * activity, items and callback. Dragging starts from the handle through the ItemTouchHelper given
 * by setTouchHelper. The holder's drag callbacks tint the row and, after a drop at a valid
 * position, call onItemViewClear on the CategoryListCallback.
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

import unnamed.DragStateCallback;

public final class ExFoodCategoryListEditAdapter extends RecyclerView.Adapter {
    /**
     * Host hooks used to reload the list and to report the end of a drag; it stays null until
     * setCallback is called.
     */
    CategoryListCallback callback;
    Activity activity;
    public ArrayList<WmProductTagVo> items;
    /**
     * Starts drags from the handle; it stays null until setTouchHelper is called, and onTouch
     * dereferences it.
     */
    ItemTouchHelper touchHelper;

    public ExFoodCategoryListEditAdapter(Activity activity, ArrayList<WmProductTagVo> items) {
        this.activity = activity;
        // A null list becomes empty so getItemCount never dereferences null.
        this.items = items != null ? items : new ArrayList<WmProductTagVo>();
    }

    public final void setTouchHelper(final ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public final void setCallback(CategoryListCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; null becomes an empty list.
     */
    public final void setItems(ArrayList<WmProductTagVo> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final FoodCategoryEditViewHolder holder = (FoodCategoryEditViewHolder) viewHolder;
        final WmProductTagVo wmProductTagVo = this.items.get(position);
        // A null entry returns before any view is set, so the row keeps the text and listeners of
        // its previous binding.
        if (wmProductTagVo == null) {
            return;
        }
        holder.tvFoodCategoryEditName.setText(wmProductTagVo.name);

        // 判断是否有二级分类
        if(wmProductTagVo.subWmProductTagVos != null && wmProductTagVo.subWmProductTagVos.size() > 0) {
            // A category with sub-categories shows their count, e.g. 3 children give "3个二级分类", in
            // place of its product count.
            holder.tvSpucount.setText(wmProductTagVo.subWmProductTagVos.size() + "个二级分类");
        } else {
            holder.tvSpucount.setText(wmProductTagVo.spuCount + "个商品");
        }


        // 判断是否当前是置顶项，如果是置顶项，则把该项的置顶图标隐藏
        if (holder.getAdapterPosition() == 0) {
            holder.imgCategorySettop.setVisibility(View.INVISIBLE);
        } else {
            holder.imgCategorySettop.setVisibility(View.VISIBLE);
        }

        // 置顶图标点击事件
        holder.imgCategorySettop.setOnClickListener(new TopItemClickListener(this, holder, wmProductTagVo));

        // 删除图标点击事件
        holder.imgFoodCategoryDelete.setOnClickListener(new DeleteTagClickListener(this, wmProductTagVo));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached, since the RecyclerView
        // attaches rows itself.
        return new FoodCategoryEditViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.item_category_list_edit, parent, false));
    }

    /**
     * Row holder that also receives drag start and end and listens to touches on its drag handle.
     */
    static class FoodCategoryEditViewHolder extends RecyclerView.ViewHolder implements DragStateCallback, View.OnTouchListener {

        @InjectView(R.id.img_food_category_delete)
        ImageView imgFoodCategoryDelete;
        @InjectView(R.id.tv_food_category_edit_name)
        TextView tvFoodCategoryEditName;
        @InjectView(R.id.img_category_drag)
        ImageView imgCategoryDrag;
        @InjectView(R.id.img_category_settop)
        ImageView imgCategorySettop;
        @InjectView(R.id.tv_spucount)
        TextView tvSpucount;

        final ExFoodCategoryListEditAdapter adapter;

        FoodCategoryEditViewHolder(ExFoodCategoryListEditAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
            // Registered once per holder, so only the handle can start a drag.
            imgCategoryDrag.setOnTouchListener(this);
        }

        @Override
        public final void onDragStart() {
            itemView.setBackgroundResource(R.drawable.bg_dragging);
        }

        @Override
        public final void onDragEnd() {
            itemView.setBackgroundResource(0);
            // After a drop the holder may be detached (position -1) or past the end of the list.
            // The callback fires only for a valid position, e.g. position 2 in a 5-item list.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < adapter.getItemCount()) {
                adapter.callback.onItemViewClear();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if(v == imgCategoryDrag) {
                // Any touch event on the handle calls startDrag; the event action is not checked.
                adapter.touchHelper.startDrag(this);
            }
            // Returns false so the touch is not consumed and the handle's other touch handling
            // still runs.
            return false;
        }
    }
}
