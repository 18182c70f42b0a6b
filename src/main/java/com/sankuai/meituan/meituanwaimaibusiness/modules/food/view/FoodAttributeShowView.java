/*
 * Renders a read-only list of product attributes, with one inflated row per WmProductSpuAttrVo.
 * setData rebuilds every row from scratch. Each row is numbered from 1 and shows the attribute
 * name and its sub-attribute values joined by commas. Each row's delete view gets a listener bound
 * to this view and that row's index. getAttrVos returns the same list that was last passed in.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuSubAttrVo;

import java.util.ArrayList;
import java.util.List;

public class FoodAttributeShowView extends LinearLayout {
    /**
     * Replaced by reference on each setData; it is null after setData(null).
     */
    List<WmProductSpuAttrVo> attrVos = new ArrayList<WmProductSpuAttrVo>();
    private LayoutInflater inflater;

    public FoodAttributeShowView(Context context) {
        super(context);
        initInflater();
    }

    public FoodAttributeShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    public FoodAttributeShowView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater();
    }

    /**
     * Appends each value plus a comma, then drops the trailing comma, so values a and b give
     * "a,b". A null or empty list gives an empty string, and a null value is appended as the text
     * null.
     */
    private static String joinValues(List<WmProductSpuSubAttrVo> list) {
        if (list == null)
            return "";
        final StringBuilder value = new StringBuilder();
        for (WmProductSpuSubAttrVo attr : list) {
            value.append(attr.value);
            value.append(",");
        }
        if (value.length() > 0)
            value.deleteCharAt(value.length() - 1);
        else
            return "";
        return value.toString();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
    }

    public final List<WmProductSpuAttrVo> getAttrVos() {
        return attrVos;
    }

    public void setData(List<WmProductSpuAttrVo> attrVos) {
        this.attrVos = attrVos;
        // Removing the old rows first keeps a repeated setData from stacking duplicate rows.
        removeAllViews();
        if (this.attrVos != null) {
            for (int i = 0; i < this.attrVos.size(); i++) {
                View child = inflater.inflate(R.layout.item_wm_food_show_attirbute, null);
                WmProductSpuAttrVo attrVo = this.attrVos.get(i);
                FoodAttributeShowView$ViewHolder foodAttributeShowViewHolder = new FoodAttributeShowView$ViewHolder(child);
                // Row labels are 1-based, so the first entry shows 属性1.
                foodAttributeShowViewHolder.mTvAttrNum.setText("属性" + (i + 1));
                foodAttributeShowViewHolder.mTvFormatName.setText("属性名称:" + attrVo.name);
                foodAttributeShowViewHolder.mTvFormatTag.setText("属性标签:" + joinValues(attrVo.wmProductSpuSubAttrVos));
                // The index is fixed when the row is built, so it matches list positions only
                // until the list changes without another setData.
                foodAttributeShowViewHolder.mTvDelete.setOnClickListener(new AttributeDeleteClickListener(this, i));
                addView(child);
            }
        }
    }
}
