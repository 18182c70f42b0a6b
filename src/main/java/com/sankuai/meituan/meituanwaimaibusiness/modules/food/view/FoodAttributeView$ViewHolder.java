/*
 * Holds the views of one editable attribute row. Construction injects all six fields from the row
 * view. FoodAttributeView builds one holder when it creates a row and another when it collects
 * values, so a holder carries nothing but view references.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Viewholder for {@link FoodAttributeView} with status that
 * to modify a attribute.
 */
class FoodAttributeView$ViewHolder {
    @InjectView(R.id.tv_attr_num)
    TextView mTvAttrNum;
    @InjectView(R.id.tv_delete)
    TextView mTvDelete;
    @InjectView(R.id.ed_attr_name)
    EditText mEdAttrName;
    @InjectView(R.id.ed_attr_tag)
    EditText mEdAttrTag;
    @InjectView(R.id.img_add_tag)
    ImageView mImgAddTag;
    @InjectView(R.id.flow_tags)
    FoodAttrTagFlowLayout mFlTags;

    FoodAttributeView$ViewHolder(View nested) {
        ButterKnife.inject(this, nested);
    }
}
