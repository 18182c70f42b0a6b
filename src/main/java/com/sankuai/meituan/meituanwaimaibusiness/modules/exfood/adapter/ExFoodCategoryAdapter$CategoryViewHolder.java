/*
 * Row holder for the category list: the constructor lets ButterKnife fill the annotated name text
 * and selection-flag fields from the inflated row, and keeps the row itself in rootView so the
 * adapter can recolour it and attach its click listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ExFoodCategoryAdapter$CategoryViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    @InjectView(R.id.wmp_tagname)
    TextView txtWmProductTagVoName;
    @InjectView(R.id.view_select_flag)
    View viewSelectFlag;

    ExFoodCategoryAdapter$CategoryViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        this.rootView = view;
    }
}
