/*
 * Feeds a RecyclerView with food rows, optionally preceded by one header view supplied from
 * outside. Positions are shifted by the header count. View type 1 is the header, used as it is and
 * never bound; view type 0 is a food row inflated from item_food and filled by bindFoodViewHolder.
 * Each bind attaches fresh click listeners that carry the row's food and this adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * The foods of one category, after an optional header row: picture, name, labels, stock and
 * sales, price, and the edit and on/off sale buttons.
 */
public class FoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * May be null, which counts as no foods.
     */
    List<WmProductSpuVo> foodList;
    FoodDataListener foodDataListener;
    /**
     * At most one header; null means none, and every position is then a food.
     */
    private View headerView;

    public FoodAdapter(Context context, List<WmProductSpuVo> foodList) {
        this.context = context;
        this.foodList = foodList;
    }

    public FoodAdapter(Activity activity) {
        this(activity, null);
    }

    /**
     * The list is kept by reference, and every row is redrawn.
     */
    public final void setFoodList(List<WmProductSpuVo> foodList) {
        this.foodList = foodList;
        notifyDataSetChanged();
    }

    public final void setFoodDataListener(FoodDataListener listener) {
        this.foodDataListener = listener;
    }

    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With a header and 3 foods this returns 4; with no list and no header it returns 0.
        return (foodList == null ? 0 : foodList.size()) + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when one is set.
        return position < headerCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The same header instance is wrapped every time, and its holder's view fields stay
            // null because it is never bound.
            return new FoodViewHolder(headerView, true);
        }
        return new FoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food, parent, false), false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Subtracting the header count maps the adapter position to the list: with a header,
            // position 3 shows foodList item 2.
            bindFoodViewHolder((FoodViewHolder) holder, foodList.get(position - headerCount()));
        }
    }

    final void bindFoodViewHolder(FoodViewHolder holder, WmProductSpuVo spuVo) {
        holder.txtFoodName.setText(spuVo.name);
        // A null or -1 stock is shown as fixed text instead of a number.
        String stock = spuVo.stock == null || spuVo.stock == -1 ? "无限" : String.valueOf(spuVo.stock);
        holder.txtFoodStockSale.setText(String.format(context.getString(R.string.food_stock_sale), stock, spuVo.monthSale));
        holder.txtFoodCurrentPrice.setText("¥" + spuVo.price);
        // A discountPrice of -1 hides the second price; any other value is shown struck through
        // beside price.
        if (spuVo.discountPrice == -1) {
            holder.txtFoodOriginPrice.setVisibility(View.GONE);
        } else {
            holder.txtFoodOriginPrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with strike-through alone, clearing any others the
            // view's paint had.
            holder.txtFoodOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtFoodOriginPrice.setText("¥" + spuVo.discountPrice);
        }
        if (spuVo.wmProductLabelVos != null) {
            FoodUtil.addFlowTags(context, FoodUtil.labelGroupNames(spuVo.wmProductLabelVos), R.color.world_blue, R.drawable.bg_tag_border, holder.flFoodTags);
        } else {
            holder.flFoodTags.removeAllViews();
        }
        // Status 1 shows the offline label, and INVISIBLE keeps its space so the row does not
        // shift. Status 0 gets one button text and every other value the other.
        holder.txtFoodOffline.setVisibility(spuVo.sellStatus == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.btnSellStatus.setText(spuVo.sellStatus == 0 ? "下架" : "上架");
        FoodUtil.loadSpuImage(context, spuVo, holder.imgFood);
        // Listeners are created on each bind so each carries the food currently in this holder.
        holder.imgFood.setOnClickListener(new FoodItemClickListener(this, spuVo));
        holder.btnEdit.setOnClickListener(new FoodEditClickListener(this, spuVo));
        holder.btnSellStatus.setOnClickListener(new SaleStatusClickListener(this, spuVo));
    }

    public static class FoodViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFood;
        TextView txtFoodName;
        TextView txtFoodOffline;
        FlowLayout flFoodTags;
        TextView txtFoodStockSale;
        TextView txtFoodCurrentPrice;
        TextView txtFoodOriginPrice;
        TextView btnEdit;
        TextView btnSellStatus;

        FoodViewHolder(View itemView, boolean isHeader) {
            super(itemView);
            // A header holder looks up no views, so all its fields stay null.
            if (!isHeader) {
                imgFood = (ImageView) itemView.findViewById(R.id.img_food);
                txtFoodName = (TextView) itemView.findViewById(R.id.txt_food_name);
                txtFoodOffline = (TextView) itemView.findViewById(R.id.txt_food_offline);
                flFoodTags = (FlowLayout) itemView.findViewById(R.id.fl_food_tags);
                txtFoodStockSale = (TextView) itemView.findViewById(R.id.txt_food_stock_sale_mounth);
                txtFoodCurrentPrice = (TextView) itemView.findViewById(R.id.txt_food_current_price);
                txtFoodOriginPrice = (TextView) itemView.findViewById(R.id.txt_food_origin_price);
                btnEdit = (TextView) itemView.findViewById(R.id.btn_food_edit);
                btnSellStatus = (TextView) itemView.findViewById(R.id.btn_food_sell_status);
            }
        }
    }
}
