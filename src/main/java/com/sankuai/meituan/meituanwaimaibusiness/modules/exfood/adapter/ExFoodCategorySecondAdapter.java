/*
 * Lists sub-categories in a browse-only row layout: name, product count, an edit button and a
 * create-product button. Each bind sets both buttons' text and visibility and hides the delete
 * icon. It then attaches new AddFoodClickListener and ParentCategoryClickListener instances that
 * hold this adapter and the row's tag. The AddFoodPopupCallback given to setPopupCallback is
 * stored on the adapter, where code in this package can reach it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import java.util.ArrayList;

public final class ExFoodCategorySecondAdapter extends RecyclerView.Adapter {
    AddFoodPopupCallback popupCallback;
    Activity activity;
    public ArrayList<WmProductTagVo> items;
    private String title;

    public ExFoodCategorySecondAdapter(Activity activity, ArrayList<WmProductTagVo> items, String title) {
        this.activity = activity;
        this.title = title;
        // A null list becomes empty, so getItemCount never fails on null.
        this.items = items == null ? new ArrayList<WmProductTagVo>() : items;
    }

    public final void setPopupCallback(AddFoodPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    /**
     * Swaps in the caller's list without copying and redraws every row. Later changes to that list
     * show only after another notify.
     */
    public final void setItems(ArrayList<WmProductTagVo> items) {
        if(items == null) {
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
        WmProductTagVo wmProductTagVo = this.items.get(position);
        // A null tag returns early, so a recycled row keeps its previous text and listeners.
        if(wmProductTagVo == null) {
            return;
        }
        holder.tvFoodCategoryEditName.setText(wmProductTagVo.name);
        // Every state is written on each bind, so a recycled holder never keeps a stale one.
        holder.btnFoodCategoryEdit.setVisibility(View.VISIBLE);
        holder.imgFoodCategoryDelete.setVisibility(View.GONE);
        holder.btnFoodCategoryEdit.setText("编辑");
        holder.btnFoodCategoryEditNew.setText("新建商品");
        // For example, spuCount 12 shows "12个商品".
        holder.tvSpucount.setText(wmProductTagVo.spuCount + "个商品");
        // New listener objects on each bind carry the current tag, so a recycled row acts on the
        // tag it now shows.
        holder.btnFoodCategoryEditNew.setOnClickListener(new AddFoodClickListener(this, wmProductTagVo));
        holder.btnFoodCategoryEdit.setOnClickListener(new ParentCategoryClickListener(this, wmProductTagVo));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the same item_food_category_edit layout as the edit-mode adapter.
        return new FoodCategoryEditViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.item_food_category_edit, viewGroup, false));
    }

    /**
     * Plain holder whose view fields ButterKnife fills; it has no drag or touch handling.
     */
    static class FoodCategoryEditViewHolder extends RecyclerView.ViewHolder {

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
        final ExFoodCategorySecondAdapter adapter;

        FoodCategoryEditViewHolder(ExFoodCategorySecondAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.inject(this, itemView);
        }
    }
}
