/*
 * Binds the views of ExFoodListEditActivity's layout to its fields and wires four click listeners,
 * each forwarding to a method of the activity; reset clears the same fields. inject must run once
 * the views exist in source, because findRequiredView fails on a missing id, and reset must cover
 * every field that inject sets.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

public class ExFoodListEditActivity$$ViewInjector {
  /**
   * source is the object the views are looked up in, and finder decides how. Each description
   * string names the field and method in the error raised when a view is missing.
   */
  public static void inject(Finder finder, final ExFoodListEditActivity target, Object source) {
    View view;
    target.mList = (EmptyRecyclerView) finder.findRequiredView(source, R.id.rv_food_list_edit, "field 'mList'");
    target.mTvEmpty = (EmptyView) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    // The same local view is reused for each clickable view, which is both stored in its field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_on_sale, "field 'mTvOnSale' and method 'setOnSale'");
    target.mTvOnSale = (TextView) view;
    view.setOnClickListener(new SetOnSaleClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_no_sale, "field 'mTvNoSale' and method 'setNoSale'");
    target.mTvNoSale = (TextView) view;
    view.setOnClickListener(new SetNoSaleClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'deleteFood'");
    target.mTvDelete = (TextView) view;
    view.setOnClickListener(new DeleteFoodClickListener(target));
    target.cbFoodCheckAll = (CheckBox) finder.findRequiredView(source, R.id.cb_food_check_all, "field 'cbFoodCheckAll'");
    target.tvOperationBottomSelectAll = (TextView) finder.findRequiredView(source, R.id.tv_operation_bottom_select_all, "field 'tvOperationBottomSelectAll'");
    view = finder.findRequiredView(source, R.id.ll_food_select_all, "field 'llFoodSelectAll' and method 'selectAll'");
    target.llFoodSelectAll = (LinearLayout) view;
    view.setOnClickListener(new SelectAllClickListener(target));
    target.viewParent = (LinearLayout) finder.findRequiredView(source, R.id.view_parent, "field 'viewParent'");
  }

  /**
   * Nulls every bound field so the activity no longer refers to the views; the listeners stay on
   * the views themselves.
   */
  public static void reset(ExFoodListEditActivity target) {
    target.mList = null;
    target.mTvEmpty = null;
    target.mTvOnSale = null;
    target.mTvNoSale = null;
    target.mTvDelete = null;
    target.cbFoodCheckAll = null;
    target.tvOperationBottomSelectAll = null;
    target.llFoodSelectAll = null;
    target.viewParent = null;
  }
}
