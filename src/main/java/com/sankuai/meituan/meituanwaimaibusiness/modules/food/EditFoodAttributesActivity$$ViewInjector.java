package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodAttributeView;

/**
 * Binds the annotated fields and the add-attribute click handler. findRequiredView throws if any
 * of these views is missing from the source layout.
 */
public class EditFoodAttributesActivity$$ViewInjector {
    public static void inject(Finder finder, EditFoodAttributesActivity target, Object source) {
        target.mLlFoodAttributeView = ((FoodAttributeView) finder.findRequiredView(source, 2131493612, "field \'mLlFoodAttributeView\'"));
        target.mSrAttribute = ((ScrollView) finder.findRequiredView(source, 2131493611, "field \'mSrAttribute\'"));
        target.mRcvTag = ((RecyclerView) finder.findRequiredView(source, 2131493581, "field \'mRcvTag\'"));
        View view = finder.findRequiredView(source, 2131493583, "field \'mTvAddAttr\' and method \'onClick\'");
        target.mTvAddAttr = ((TextView) view);
        view.setOnClickListener(new AttributesClickListener(target));
        target.mLlAddNew = ((LinearLayout) finder.findRequiredView(source, 2131493582, "field \'mLlAddNew\'"));
    }

    /**
     * Drops all bound view references, and the fields stay null until inject runs again.
     */
    public static void reset(EditFoodAttributesActivity target) {
        target.mLlFoodAttributeView = null;
        target.mSrAttribute = null;
        target.mRcvTag = null;
        target.mTvAddAttr = null;
        target.mLlAddNew = null;
    }
}
