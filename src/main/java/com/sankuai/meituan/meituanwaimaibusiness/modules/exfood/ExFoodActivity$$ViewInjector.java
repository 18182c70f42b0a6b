/*
 * Binds twelve views of an ExFoodActivity to its fields by resource id, and makes three buttons
 * call its no-argument click methods. inject must run after the activity's layout is in place,
 * because every lookup is a required one. reset later clears the same twelve fields that inject
 * filled.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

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

public class ExFoodActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description of the field or method it serves, which goes
   * into the failure message if the id is missing. The result is cast to the field's declared
   * type. target is final so that the anonymous listeners below can capture it.
   */
  public static void inject(Finder finder, final ExFoodActivity target, Object source) {
    target.listFoodcategory = (RecyclerView) finder.findRequiredView(source, R.id.list_foodcategory, "field 'listFoodcategory'");
    target.listFood = (EmptyRecyclerView) finder.findRequiredView(source, R.id.list_food, "field 'listFood'");
    target.foodEmpty = (EmptyView) finder.findRequiredView(source, R.id.food_empty, "field 'foodEmpty'");
    target.flFoodList = (FrameLayout) finder.findRequiredView(source, R.id.fl_food_list, "field 'flFoodList'");
    target.refresh = (LinearLayout) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.llFoodData = (LinearLayout) finder.findRequiredView(source, R.id.ll_food_data, "field 'llFoodData'");
    target.foodEmptyValid = (EmptyView) finder.findRequiredView(source, R.id.food_empty_valid, "field 'foodEmptyValid'");
    target.foodEmptyCategoryNone = (EmptyCategoryView) finder.findRequiredView(source, R.id.food_empty_category_none, "field 'foodEmptyCategoryNone'");
    target.rlBottonBtn = (RelativeLayout) finder.findRequiredView(source, R.id.rl_botton_btn, "field 'rlBottonBtn'");
    target.txtEditOffineFoodList = (TextView) finder.findRequiredView(source, R.id.txt_edit_offine_food_list, "field 'txtEditOffineFoodList'");
    target.txtCategoryHeaderName = (TextView) finder.findRequiredView(source, R.id.txt_category_header_name, "field 'txtCategoryHeaderName'");
    target.dividerTop = (View) finder.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    // One local is reused for the three buttons, because each view is needed only long enough to
    // attach its listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_scan_click, "method 'scanNewFood'");
    // The listener ignores the clicked view p0 and forwards to the activity method, so the target
    // method needs no View parameter.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.scanNewFood();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_manu_click, "method 'manuNewFood'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.manuNewFood();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_food_category_titile, "method 'intentFoodCategoryEdit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.intentFoodCategoryEdit();
        }
      });
  }

  /**
   * Only the twelve view fields are nulled, dropping the activity's references to the view
   * hierarchy. The click listeners set by inject stay on their views.
   */
  public static void reset(ExFoodActivity target) {
    target.listFoodcategory = null;
    target.listFood = null;
    target.foodEmpty = null;
    target.flFoodList = null;
    target.refresh = null;
    target.llFoodData = null;
    target.foodEmptyValid = null;
    target.foodEmptyCategoryNone = null;
    target.rlBottonBtn = null;
    target.txtEditOffineFoodList = null;
    target.txtCategoryHeaderName = null;
    target.dividerTop = null;
  }
}
