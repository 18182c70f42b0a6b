/*
 * Renders a read-only list of product specs, with one inflated row per WmProductSkuVo. setData
 * rebuilds every row and fills the labels from the sku fields. The wording depends on
 * PoiDeliveryUtils.isRetail(). Each row's delete view gets a listener bound to this view and the
 * row index. getSkus returns the list last passed in, and setDeleteItemListener stores its
 * listener in a package field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSkuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import java.util.List;

public class FoodForamtShowView extends LinearLayout {
    /**
     * Null until setData is called, and kept by reference after that.
     */
    List<WmProductSkuVo> skus;
    private LayoutInflater inflater;
    DataChangeListener deleteListener;

    public FoodForamtShowView(Context context) {
        super(context);
        initInflater();
    }

    public FoodForamtShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    public FoodForamtShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
    }

    public final List<WmProductSkuVo> getSkus() {
        return skus;
    }

    public void setData(List<WmProductSkuVo> skus) {
        this.skus = skus;
        // Clearing first keeps repeated calls from stacking rows.
        removeAllViews();
        if (this.skus != null) {
            for (int i = 0; i < this.skus.size(); i++) {
                View child = inflater.inflate(R.layout.item_wm_food_show_format, null);
                WmProductSkuVo attrVo = this.skus.get(i);
                FoodForamtShowView$ViewHolder foodAttrShowViewHolder = new FoodForamtShowView$ViewHolder(child);
                // Labels are 1-based, so the first sku shows 规格1.
                foodAttrShowViewHolder.mTvAttrNum.setText("规格" + (i + 1));
                foodAttrShowViewHolder.mTvFormatName.setText("规格名称:" + attrVo.spec);
                // A price of -1.0 leaves the price label as inflated. Otherwise a price of 12.5
                // shows as 价格:12.5, or as 售价:12.5 in retail mode.
                if (attrVo.price != -1.0) {
                    String priceName = PoiDeliveryUtils.isRetail() ? "售价:" : "价格:";
                    foodAttrShowViewHolder.mTvPrice.setText(priceName + attrVo.price);
                }
                // limitStock 0 takes priority, so the label reads 库存:无限 whatever stock holds. With
                // any other limitStock, stock -1 leaves the label as inflated and stock 5 shows
                // 库存:5.
                if (attrVo.limitStock == 0) {
                    foodAttrShowViewHolder.mEdAttrStockNum.setText("库存:无限");
                } else if (attrVo.stock != -1) {
                    foodAttrShowViewHolder.mEdAttrStockNum.setText("库存:" + attrVo.stock);
                }
                // One prefix serves both box labels, so their wording always switches together
                // between retail and non-retail.
                String prefix = PoiDeliveryUtils.isRetail() ? "包装盒" : "餐盒";
                foodAttrShowViewHolder.mTvBoxNum.setText(prefix + "数量:" + attrVo.boxNum);
                foodAttrShowViewHolder.mTvBoxPrice.setText(prefix + "价格:" + attrVo.boxPrice);
                // The index is captured when the row is built and matches the list only until the
                // list changes without another setData.
                foodAttrShowViewHolder.mTvDelete.setOnClickListener(new SpecDeleteClickListener(this, i));
                if (!TextUtils.isEmpty(attrVo.upcCode)) {
                    foodAttrShowViewHolder.mTvUpcCode.setVisibility(VISIBLE);
                    foodAttrShowViewHolder.mTvUpcCode.setText("条形码:" + attrVo.upcCode);
                } else {
                    foodAttrShowViewHolder.mTvUpcCode.setVisibility(GONE);
                }
                // This block runs after the barcode check and sets the barcode row's visibility
                // again, so retail mode decides it. In retail the row shows even with an empty
                // code; otherwise it is hidden even when a code is set.
                if (PoiDeliveryUtils.isRetail()) {
                    foodAttrShowViewHolder.mTvUpcCode.setVisibility(VISIBLE);
                    foodAttrShowViewHolder.mTvWeight.setVisibility(VISIBLE);
                    foodAttrShowViewHolder.mTvWeight.setText("重量:" + attrVo.weight);
                } else {
                    foodAttrShowViewHolder.mTvWeight.setVisibility(GONE);
                    foodAttrShowViewHolder.mTvUpcCode.setVisibility(GONE);
                }
                addView(child);
            }
        }
    }

    /**
     * Stored in a package field; setData does not read it.
     */
    public void setDeleteItemListener(DataChangeListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
