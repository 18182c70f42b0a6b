/*
 * Binds ExFoodCategoryFirstActivity's layout views to its fields and connects its two bottom
 * buttons to activity methods, and reset drops the bindings again. inject looks everything up
 * through finder against source, so it only works once that source holds the inflated layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

public class ExFoodCategoryFirstActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is missing, so all
   * seven views must be in the layout. Each result is cast directly to the field's type, so a view
   * of a different class under that id throws ClassCastException here.
   */
  public static void inject(Finder finder,  final ExFoodCategoryFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_food_category_edit, "field 'listFoodCategoryEdit'");
    target.listFoodCategoryEdit = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.food_empty_category_edit, "field 'foodEmptyCategoryEdit'");
    target.foodEmptyCategoryEdit = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.fl_food_category_edit, "field 'flFoodCategoryEdit'");
    target.flFoodCategoryEdit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_food_category_sort, "field 'tvFoodCategorySort' and method 'editFoodCategory'");
    target.tvFoodCategorySort = (TextView) view;
    // The debouncing listener drops rapid repeat taps, so a double tap on sort opens the edit
    // screen once. target is final so that this anonymous listener can call back into it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editFoodCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_food_category_new, "field 'tvFoodCategoryNew' and method 'newFoodCategory'");
    target.tvFoodCategoryNew = (TextView) view;
    // Same wiring as the sort button: a tap on the new-category text calls newFoodCategory on the
    // activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.newFoodCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_btn_bottom_edit_foodcategory, "field 'llBtnBottomEditFoodcategory'");
    target.llBtnBottomEditFoodcategory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_view_parent, "field 'viewParent'");
    target.viewParent = (LinearLayout) view;
  }

  /**
   * Clears only the field references. The click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(ExFoodCategoryFirstActivity target) {
    target.listFoodCategoryEdit = null;
    target.foodEmptyCategoryEdit = null;
    target.flFoodCategoryEdit = null;
    target.tvFoodCategorySort = null;
    target.tvFoodCategoryNew = null;
    target.llBtnBottomEditFoodcategory = null;
    target.viewParent = null;
  }
}
