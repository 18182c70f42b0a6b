/*
 * Binds and unbinds, through ButterKnife, the nine text views of one spec display row for
 * FoodForamtShowView$ViewHolder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

/**
 * View injector for the item holder of {@link FoodForamtShowView}.
 */
public class FoodForamtShowView$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails if any id is missing from the row layout; the stock view is bound as
     * a TextView to mEdAttrStockNum.
     */
    public static void inject(Finder finder, FoodForamtShowView$ViewHolder holder, Object source) {
        holder.mTvAttrNum = (TextView) finder.findRequiredView(source, R.id.tv_attr_num, "field \'mTvAttrNum\'");
        holder.mTvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field \'mTvDelete\'");
        holder.mTvFormatName = (TextView) finder.findRequiredView(source, R.id.tv_fotmat_name, "field \'mTvFormatName\'");
        holder.mTvPrice = (TextView) finder.findRequiredView(source, R.id.tv_format_price, "field \'mTvPrice\'");
        holder.mEdAttrStockNum = (TextView) finder.findRequiredView(source, R.id.tv_stock_num, "field \'mEdAttrStockNum\'");
        holder.mTvBoxNum = (TextView) finder.findRequiredView(source, R.id.tv_box_num, "field \'mTvBoxNum\'");
        holder.mTvBoxPrice = (TextView) finder.findRequiredView(source, R.id.tv_box_price, "field \'mTvBoxPrice\'");
        holder.mTvUpcCode = (TextView) finder.findRequiredView(source, R.id.tv_upc_code, "field \'mTvUpcCode\'");
        holder.mTvWeight = (TextView) finder.findRequiredView(source, R.id.tv_weight, "field \'mTvWeight\'");
    }

    /**
     * Nulls every field so the holder releases the row's views.
     */
    public static void reset(FoodForamtShowView$ViewHolder holder) {
        holder.mTvAttrNum = null;
        holder.mTvDelete = null;
        holder.mTvFormatName = null;
        holder.mTvPrice = null;
        holder.mEdAttrStockNum = null;
        holder.mTvBoxNum = null;
        holder.mTvBoxPrice = null;
        holder.mTvUpcCode = null;
        holder.mTvWeight = null;
    }
}
