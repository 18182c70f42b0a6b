/*
 * Shows a list of products with name, stock and monthly sales, price, label tags, image and
 * sell-status badges, and wires each row's checkbox, image, set-top and drag controls. Data comes
 * in through the constructor or setProducts and is read by position at bind time. setAllChecked
 * writes the check flag onto every product before redrawing. Dragging needs setItemTouchHelper and
 * setItemMoveListener to have been called, since the row holders read both of those fields from
 * this adapter, and listType decides whether ordering controls are shown.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;

/*
* 商品列表Adapter
* */
public final class FoodEditAdapter extends RecyclerView.Adapter {

    Context context;
    public List<WmProductSpuVo> products;
    /**
     * Used by the row holder to start drags; it is null until setItemTouchHelper is called.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Called by the row holder when a drag ends; it is null until setItemMoveListener is called.
     */
    FoodEditCallback itemMoveListener;
    public int listType;
    public boolean allChecked = false;
    /**
     * True only while onBindViewHolder writes a row's view state, and false again before the new
     * row listeners are attached.
     */
    boolean bindingItem;

    public final void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public final void setItemMoveListener(FoodEditCallback itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public FoodEditAdapter(Context context, ArrayList<WmProductSpuVo> products, int type) {
        this.context = context;
        // The list passed in is kept as is, not copied, so later changes to it show after the next
        // refresh; null becomes an empty list.
        this.products = products != null ? products : new ArrayList<WmProductSpuVo>();
        this.listType = type;
    }

    public final void setProducts(List<WmProductSpuVo> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        this.products = products;
        // A full refresh, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public final void setAllChecked(boolean b) {
        this.allChecked = b;
        for (WmProductSpuVo product : products) {
            // Each product's own flag is changed so that rows bound later show the same state; the
            // refresh then rebinds the visible checkboxes.
            product.isChecked = b;
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodEditAdapter$FoodEditViewHolder foodEditViewHolder = (FoodEditAdapter$FoodEditViewHolder) holder;
        bindingItem = true;
        int adapterPosition = foodEditViewHolder.getAdapterPosition();
        // Reads by the holder's adapter position rather than by the position argument.
        WmProductSpuVo product = products.get(adapterPosition);

        // Row padding is 15 dp on each side, converted to pixels for this context.
        int padding = DisplayUtils.dip2px(context, 15.0f);
        foodEditViewHolder.rlItemFoodEdit.setPadding(padding, padding, padding, padding);
        foodEditViewHolder.txtFoodName.setText(product.name);
        foodEditViewHolder.cbFoodSelect.setChecked(product.isChecked);

        String str;
        // A stock of -1 shows 无限, and any other value shows as its number, e.g. 12 gives 12; stock
        // must not be null, since intValue is called on it.
        if (product.stock.intValue() == -1) {
            str = "无限";
        } else {
            str = String.valueOf(product.stock);
        }
        // food_stock_sale is filled with the stock text first and the monthly sale second.
        foodEditViewHolder.txtFoodStockSaleMounth.setText(String.format(context.getString(R.string.food_stock_sale), str, product.monthSale));

        // The price is prefixed with ¥, e.g. a price printing as 12.5 shows ¥12.5.
        foodEditViewHolder.txtFoodCurrentPrice.setText(new StringBuilder().append("¥").append(product.price)
            .toString());

        ArrayList labelGroupNames = FoodUtil.labelGroupNames(product.wmProductLabelVos);

        // Label group names become tags in the row's flow layout, drawn in the blue colour on the
        // border background.
        FoodUtil.addFlowTags(context, labelGroupNames, R.color.world_blue,
            R.drawable.bg_tag_border, foodEditViewHolder.flFoodTags);

        // Every branch sets both badges, the background and the price colour, so a recycled row
        // keeps nothing from its last product. Status 0 and any unlisted status look the same,
        // with no badge and a disabled price colour. Status 1 shows the offline badge on the
        // offline background, and status 2 shows the audit badge.
        switch (product.sellStatus) {
            case 0:
                foodEditViewHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                foodEditViewHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                foodEditViewHolder.rlItemFoodEdit.setBackgroundResource(R.color.transparent);
                foodEditViewHolder.txtFoodCurrentPrice.setTextColor(context.getResources()
                    .getColor(R.color.colour_disable));
                break;
            case 1:
                foodEditViewHolder.txtFoodOffline.setVisibility(View.VISIBLE);
                foodEditViewHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                foodEditViewHolder.rlItemFoodEdit.setBackgroundResource(R.color.food_offline_bg);
                foodEditViewHolder.txtFoodCurrentPrice.setTextColor(context.getResources()
                    .getColor(R.color.green_color));
                break;
            case 2:
                foodEditViewHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                foodEditViewHolder.txtFoodAudit.setVisibility(View.VISIBLE);
                foodEditViewHolder.rlItemFoodEdit.setBackgroundResource(R.color.transparent);
                foodEditViewHolder.txtFoodCurrentPrice.setTextColor(context.getResources()
                    .getColor(R.color.green_color));
                break;
            default:
                foodEditViewHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                foodEditViewHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                foodEditViewHolder.rlItemFoodEdit.setBackgroundResource(R.color.transparent);
                foodEditViewHolder.txtFoodCurrentPrice.setTextColor(context.getResources()
                    .getColor(R.color.colour_disable));
                break;
        }

        FoodUtil.loadSpuImage(context, product, foodEditViewHolder.imgFood);

        // A new listener is made on each bind, so an image click carries the product now shown.
        foodEditViewHolder.imgFood.setOnClickListener(new FoodEditItemClickListener(
            this, product));

        // listType 1 hides both ordering controls. Otherwise the row at position 0 hides only
        // set-top, since it is already first, and every other row shows both.
        if (this.listType == 1) {
            foodEditViewHolder.btnFoodSetTop.setVisibility(View.INVISIBLE);
            foodEditViewHolder.btnFoodDrag.setVisibility(View.INVISIBLE);
        } else if (foodEditViewHolder.getAdapterPosition() == 0) {
            foodEditViewHolder.btnFoodSetTop.setVisibility(View.INVISIBLE);
            foodEditViewHolder.btnFoodDrag.setVisibility(View.VISIBLE);
        } else {
            foodEditViewHolder.btnFoodSetTop.setVisibility(View.VISIBLE);
            foodEditViewHolder.btnFoodDrag.setVisibility(View.VISIBLE);
        }
        bindingItem = false;
        // The position is read once here and stored in the listeners, so it stays fixed until the
        // row is bound again.
        int adapterPosition2 = foodEditViewHolder.getAdapterPosition();
        foodEditViewHolder.cbFoodSelect.setOnCheckedChangeListener(new FoodCheckChangeListener(
            this, product, adapterPosition2));

        foodEditViewHolder.btnFoodSetTop.setOnClickListener(new FoodTopClickListener(this,
            adapterPosition2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets this adapter so it can reach the touch helper and the move listener.
        return new FoodEditAdapter$FoodEditViewHolder(this, LayoutInflater.from(context).inflate
            (R.layout.item_food_list_edit, parent, false));
    }

    @Override
    public final int getItemCount() {
        // The row count follows the current products list.
        return products.size();
    }
}
