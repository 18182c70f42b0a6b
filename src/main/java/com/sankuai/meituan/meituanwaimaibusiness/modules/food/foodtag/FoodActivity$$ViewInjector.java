/*
 * Binds the views of FoodActivity's layout to its fields, wires two buttons to its handler
 * methods, and can later clear those fields. inject looks up each id in source through
 * ButterKnife's Finder, casts the view to the field's type and assigns it. The description string
 * passed with each lookup is what ButterKnife reports when a required view is absent. reset only
 * nulls the eleven view fields, so the click listeners set in inject stay attached to the views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyCategoryView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

public class FoodActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodActivity target, Object source) {
    View view;
    // Each cast must match the field's declared type in FoodActivity, because a layout view of
    // another class would throw ClassCastException here.
    target.listFoodcategory = (RecyclerView) finder.findRequiredView(source, R.id.list_foodcategory, "field 'listFoodcategory'");
    target.listFood = (EmptyRecyclerView) finder.findRequiredView(source, R.id.list_food, "field 'listFood'");
    target.foodEmpty = (EmptyView) finder.findRequiredView(source, R.id.food_empty, "field 'foodEmpty'");
    target.flFoodList = (FrameLayout) finder.findRequiredView(source, R.id.fl_food_list, "field 'flFoodList'");
    target.refresh = (LinearLayout) finder.findRequiredView(source, R.id.llRefresh, "field 'refresh'");
    target.llFoodData = (LinearLayout) finder.findRequiredView(source, R.id.ll_food_data, "field 'llFoodData'");
    target.foodEmptyValid = (EmptyView) finder.findRequiredView(source, R.id.food_empty_valid, "field 'foodEmptyValid'");
    target.foodEmptyCategoryNone = (EmptyCategoryView) finder.findRequiredView(source, R.id.food_empty_category_none, "field 'foodEmptyCategoryNone'");
    target.llFoodSort = (LinearLayout) finder.findRequiredView(source, R.id.ll_food_sort, "field 'llFoodSort'");
    target.rlBottonBtn = (RelativeLayout) finder.findRequiredView(source, R.id.rl_botton_btn, "field 'rlBottonBtn'");
    target.txtEditOffineFoodList = (TextView) finder.findRequiredView(source, R.id.txt_edit_offine_food_list, "field 'txtEditOffineFoodList'");
    // The local view is reused for each button. It is only needed long enough to attach the
    // listener, so neither button is stored on the target.
    view = finder.findRequiredView(source, R.id.btnNewFood, "method 'newFood'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // target is final and captured, so this listener keeps calling back into that same
          // activity instance for as long as the button holds it.
          target.newFood();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnFoodCategoryEdit, "method 'intentFoodCategoryEdit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.intentFoodCategoryEdit();
        }
      }
    );
  }

  /**
   * Nulls only the injected fields. The button listeners and the views themselves are left as they
   * are.
   */
  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag.FoodActivity target) {
    target.listFoodcategory = null;
    target.listFood = null;
    target.foodEmpty = null;
    target.flFoodList = null;
    target.refresh = null;
    target.llFoodData = null;
    target.foodEmptyValid = null;
    target.foodEmptyCategoryNone = null;
    target.llFoodSort = null;
    target.rlBottonBtn = null;
    target.txtEditOffineFoodList = null;
  }
}
