/*
 * Shows a list of WmProductSpuVo products in a RecyclerView, where a null entry in the list stands
 * for a placeholder row with its own layout. getItemViewType maps each entry to type 1 (null) or 0
 * (product), onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * product rows. Edit mode adds a checkbox to each product row, and each bind attaches new click
 * listeners that carry the row's product and position. setItems must run before rows are shown,
 * since items starts out null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import java.util.ArrayList;

import unnamed.PhoneValidator;

/**
 * 默认列表项为商品，还有一个占位项
 */
public class FoodRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Stays null until setItems is called; getItemCount reports 0 in that state, so the other
     * callbacks are never reached with a null list.
     */
    protected ArrayList<WmProductSpuVo> items;
    /**
     * Package-private so the click listeners in this package can reach it.
     */
    FoodEditListener listener;

    /**
     * Read only while binding, so a change here shows on rows bound afterwards; setEditMode itself
     * doesn't refresh the list.
     */
    private boolean editMode = false;

    public FoodRecyclerAdapter(Context context) {
        this.context = context;
    }

    public final void setListener(FoodEditListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<WmProductSpuVo> items) {
        // A null argument becomes an empty list, so items is never null once this has run.
        if (items == null ) items = new ArrayList<>();

        this.items = items;
        notifyDataSetChanged();
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

	@Override
    public int getItemCount() {
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1: 占位项, 0: 商品
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows have nothing to bind, so only product holders are filled.
        if (holder instanceof FoodEditViewHolder) {
            final WmProductSpuVo spuVo = items.get(position);

            final FoodEditViewHolder foodHolder = (FoodEditViewHolder) holder;
            // Both branches set the checkbox visibility because a recycled holder keeps whatever
            // the previous row left.
            if (editMode) {
                foodHolder.cbFoodCheck.setVisibility(View.VISIBLE);
                foodHolder.cbFoodCheck.setChecked(spuVo.isChecked);
            } else {
                foodHolder.cbFoodCheck.setVisibility(View.GONE);
            }

            // 商品名称
            foodHolder.txtFoodName.setText(spuVo.name);
            // Does nothing in this class; subclasses override it to restyle the name after the
            // text is set.
            decorateName(foodHolder.txtFoodName);

            // 月销量
            foodHolder.txtFoodSaleMounth.setText("月售" + spuVo.monthSale);
            // 库存
            foodHolder.txtFoodStock.setText("库存" + ((spuVo.stock == -1) ? "无限" : spuVo.stock));
            // 当前价格
            foodHolder.txtFoodCurrentPrice.setText("¥" + spuVo.price);
            // 原价
            if (spuVo.discountPrice == -1) {
                foodHolder.txtFoodOriginPrice.setVisibility(View.GONE);
            } else {
                foodHolder.txtFoodOriginPrice.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's flags with the strike-through flag alone rather
                // than adding to them.
                foodHolder.txtFoodOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                foodHolder.txtFoodOriginPrice.setText(PhoneValidator.formatAmount(spuVo.discountPrice + ""));
            }

            // 分类标记
            ArrayList tags = FoodUtil.labelGroupNames(spuVo.wmProductLabelVos);
            FoodUtil.addFlowTags(context, tags, R.color.world_blue, R.drawable.bg_tag_border, foodHolder.flFoodTags);
           
            // 售卖状态: 上下架 or 审核状态
            switch (spuVo.sellStatus) {
                case 0:// 上架
                    foodHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodCurrentPrice.setTextColor(context.getResources().getColor(R.color.colour_disable));
                    break;
                case 1:// 下架
                    foodHolder.txtFoodOffline.setVisibility(View.VISIBLE);
                    foodHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodCurrentPrice.setTextColor(context.getResources().getColor(R.color.green_color));
                    break;
                case 2:// 未审核
                    foodHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodAudit.setVisibility(View.VISIBLE);
                    foodHolder.txtFoodCurrentPrice.setTextColor(context.getResources().getColor(R.color.green_color));
                    break;
                default:
                    foodHolder.txtFoodOffline.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodAudit.setVisibility(View.INVISIBLE);
                    foodHolder.txtFoodCurrentPrice.setTextColor(context.getResources().getColor(R.color.colour_disable));
                    break;
            }


            // 图片
            FoodUtil.loadSpuImage(context, spuVo, foodHolder.imgFood);
            // New listeners are built on every bind, so a recycled view's listeners always carry
            // the product and position of the row it now shows.
            foodHolder.imgFood.setOnClickListener(new FoodImageClickListener(this, spuVo));

            foodHolder.cbFoodCheck.setOnClickListener(new FoodCheckListener(this, spuVo, position));
            foodHolder.btnFoodRecycler.setOnClickListener(new FoodButtonClickListener(this, spuVo));
        } 
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 comes from a null entry; every other type gets the product layout.
        if (i == 1) { // Placeholder
            return new PlaceholderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_placeholder, viewGroup, false));
        } else { // FoodEditViewHolder
            return new FoodEditViewHolder(LayoutInflater.from(context).inflate(R.layout.item_food_edit, viewGroup, false));
        }
    }

    /**
     * Left empty as an override point; called after the name text is set on each bind.
     */
    public void decorateName(TextView txtFoodName) {

    }



    /**
     * Static so it holds no reference to the adapter; fields are package-private so the injector
     * class can assign them.
     */
    public static class FoodEditViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cb_food_check)
        CheckBox cbFoodCheck;

        @InjectView(R.id.img_food)
        ImageView imgFood;
        @InjectView(R.id.txt_food_offline)
        TextView txtFoodOffline;
        @InjectView(R.id.txt_food_audit)
        TextView txtFoodAudit;
        @InjectView(R.id.btn_food_recycler)
        TextView btnFoodRecycler;

        @InjectView(R.id.txt_food_name)
        TextView txtFoodName;
        @InjectView(R.id.fl_food_tags)
        FlowLayout flFoodTags;

        @InjectView(R.id.txt_food_stock)
        TextView txtFoodStock;
        @InjectView(R.id.txt_food_sale_mounth)
        TextView txtFoodSaleMounth;
        @InjectView(R.id.rl_food_stock)
        RelativeLayout rlFoodStock;

        @InjectView(R.id.txt_food_current_price)
        TextView txtFoodCurrentPrice;
        @InjectView(R.id.txt_food_origin_price)
        TextView txtFoodOriginPrice;
        @InjectView(R.id.rl_food_price)
        RelativeLayout rlFoodPrice;

        @InjectView(R.id.rl_food_edit_attris)
        RelativeLayout rlFoodEditAttris;

        @InjectView(R.id.rl_item_food_edit)
        RelativeLayout rlItemFoodEdit;

        FoodEditViewHolder(View itemView) {
            super(itemView);
            // Fills every @InjectView field from itemView; a missing id throws here, when the
            // holder is created.
            ButterKnife.inject(this, itemView);
        }
    }

}
