/*
 * Fills and clears the two view fields of the category list row holder. inject looks up each
 * required view by resource id through the ButterKnife finder and casts the name view to TextView;
 * reset sets both fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import butterknife.ButterKnife;

public class ExFoodCategoryAdapter$CategoryViewHolder$$ViewInjector {
    /**
     * The string passed with each id names the field, for use in the error ButterKnife raises when
     * a required view is absent.
     */
    public static void inject(ButterKnife.Finder finder, ExFoodCategoryAdapter$CategoryViewHolder categoryViewHolder, Object obj) {
        categoryViewHolder.txtWmProductTagVoName = (TextView) finder.findRequiredView(obj, R.id.wmp_tagname, "field 'txtWmProductTagVoName'");
        categoryViewHolder.viewSelectFlag = finder.findRequiredView(obj, R.id.view_select_flag, "field 'viewSelectFlag'");
    }

    public static void reset(ExFoodCategoryAdapter$CategoryViewHolder categoryViewHolder) {
        categoryViewHolder.txtWmProductTagVoName = null;
        categoryViewHolder.viewSelectFlag = null;
    }
}
