/*
 * Holds the text views of one spec display row: number, delete, name, price, stock, box count, box
 * price, barcode and weight. The constructor injects them all through ButterKnife, so
 * FoodForamtShowView can fill them right after creating the holder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Viewholder for an item of {@link FoodForamtShowView}.
 */
class FoodForamtShowView$ViewHolder {
    @InjectView(R.id.tv_attr_num)
    TextView mTvAttrNum;
    @InjectView(R.id.tv_delete)
    TextView mTvDelete;
    @InjectView(R.id.tv_fotmat_name)
    TextView mTvFormatName;
    @InjectView(R.id.tv_format_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_stock_num)
    TextView mEdAttrStockNum;
    @InjectView(R.id.tv_box_num)
    TextView mTvBoxNum;
    @InjectView(R.id.tv_box_price)
    TextView mTvBoxPrice;
    @InjectView(R.id.tv_upc_code)
    TextView mTvUpcCode;
    @InjectView(R.id.tv_weight)
    TextView mTvWeight;

    FoodForamtShowView$ViewHolder(View nested) {
        ButterKnife.inject(this, nested);
    }
}
