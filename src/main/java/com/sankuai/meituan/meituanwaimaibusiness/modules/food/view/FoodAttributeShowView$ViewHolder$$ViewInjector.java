/*
 * Binds and unbinds, through ButterKnife, the four text views of one attribute display row for
 * FoodAttributeShowView$ViewHolder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

/**
 * View injector for the item holder of {@link FoodAttributeShowView}.
 */
public class FoodAttributeShowView$ViewHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a row layout that lacks any of these ids fails here,
     * and the error names the field.
     */
    public static void inject(Finder finder, FoodAttributeShowView$ViewHolder holder, Object source) {
        holder.mTvAttrNum = (TextView) finder.findRequiredView(source, R.id.tv_attr_num, "field \'mTvAttrNum\'");
        holder.mTvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field \'mTvDelete\'");
        holder.mTvFormatName = (TextView) finder.findRequiredView(source, R.id.tv_fotmat_name, "field \'mTvFormatName\'");
        holder.mTvFormatTag = (TextView) finder.findRequiredView(source, R.id.tv_attr_tags, "field \'mTvFormatTag\'");
    }

    /**
     * Nulls every field so the holder no longer references the row's views.
     */
    public static void reset(FoodAttributeShowView$ViewHolder holder) {
        holder.mTvAttrNum = null;
        holder.mTvDelete = null;
        holder.mTvFormatName = null;
        holder.mTvFormatTag = null;
    }
}
