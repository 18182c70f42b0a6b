/*
 * Binds EditFoodAttributesActivity's views with ButterKnife. inject looks up the attribute view,
 * scroll view, suggestion list, add button and add row by id, casts them and stores them in the
 * activity's fields. It also attaches an AttributesClickListener to the add button. reset nulls
 * those five fields but leaves the click listener on the view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodAttributeView;

public class EditFoodAttributesActivity$$ViewInjector {
    public static void inject(Finder finder, EditFoodAttributesActivity target, Object source) {
        target.mLlFoodAttributeView = ((FoodAttributeView) finder.findRequiredView(source, R.id.ll_food_attribute_view, "field \'mLlFoodAttributeView\'"));
        target.mSrAttribute = ((ScrollView) finder.findRequiredView(source, R.id.sr_attribute, "field \'mSrAttribute\'"));
        target.mRcvTag = ((RecyclerView) finder.findRequiredView(source, R.id.rcv_tag, "field \'mRcvTag\'"));
        // The add button's view is kept in a local so the same lookup serves both the field and
        // the listener.
        View view = finder.findRequiredView(source, R.id.tv_add_attr, "field \'mTvAddAttr\' and method \'onClick\'");
        target.mTvAddAttr = ((TextView) view);
        view.setOnClickListener(new AttributesClickListener(target));
        target.mLlAddNew = ((LinearLayout) finder.findRequiredView(source, R.id.ll_add_new, "field \'mLlAddNew\'"));
    }

    public static void reset(EditFoodAttributesActivity target) {
        target.mLlFoodAttributeView = null;
        target.mSrAttribute = null;
        target.mRcvTag = null;
        target.mTvAddAttr = null;
        target.mLlAddNew = null;
    }
}
