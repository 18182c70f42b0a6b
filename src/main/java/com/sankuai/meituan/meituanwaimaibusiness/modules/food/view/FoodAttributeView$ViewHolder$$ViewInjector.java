/*
 * Binds and unbinds, through ButterKnife, the views of one editable attribute row for
 * FoodAttributeView$ViewHolder: the number and delete labels, the name and tag inputs, the add-tag
 * image and the tag flow layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife.Finder;

/**
 * View injector for the item holder of {@link FoodAttributeView}.
 */
public class FoodAttributeView$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails if an id is missing from the row. The flow_tags view must be a
     * FoodAttrTagFlowLayout, or the cast throws ClassCastException.
     */
    public static void inject(Finder finder, FoodAttributeView$ViewHolder holder, Object source) {
        holder.mTvAttrNum = (TextView) finder.findRequiredView(source, R.id.tv_attr_num, "field \'mTvAttrNum\'");
        holder.mTvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field \'mTvDelete\'");
        holder.mEdAttrName = (EditText) finder.findRequiredView(source, R.id.ed_attr_name, "field \'mEdAttrName\'");
        holder.mEdAttrTag = (EditText) finder.findRequiredView(source, R.id.ed_attr_tag, "field \'mEdAttrTag\'");
        holder.mImgAddTag = (ImageView) finder.findRequiredView(source, R.id.img_add_tag, "field \'mImgAddTag\'");
        holder.mFlTags = (FoodAttrTagFlowLayout) finder.findRequiredView(source, R.id.flow_tags, "field \'mFlTags\'");
    }

    /**
     * Clears every field so the holder drops its view references.
     */
    public static void reset(FoodAttributeView$ViewHolder holder) {
        holder.mTvAttrNum = null;
        holder.mTvDelete = null;
        holder.mEdAttrName = null;
        holder.mEdAttrTag = null;
        holder.mImgAddTag = null;
        holder.mFlTags = null;
    }
}
