/*
 * Holds the text views of one attribute display row; the constructor fills the annotated fields
 * from the given row view through ButterKnife, so they are usable right after construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Viewholder for an item of {@link FoodAttributeShowView}.
 */
class FoodAttributeShowView$ViewHolder {
    @InjectView(R.id.tv_attr_num)
    TextView mTvAttrNum;
    @InjectView(R.id.tv_delete)
    TextView mTvDelete;
    @InjectView(R.id.tv_fotmat_name)
    TextView mTvFormatName;
    @InjectView(R.id.tv_attr_tags)
    TextView mTvFormatTag;

    FoodAttributeShowView$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
