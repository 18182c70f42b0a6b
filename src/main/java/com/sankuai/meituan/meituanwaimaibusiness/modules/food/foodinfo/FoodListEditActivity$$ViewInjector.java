/*
 * Binds the eight view fields of FoodListEditActivity by looking each id up through the Finder and
 * casting it to the field's type, and attaches click listeners to four of those views that call
 * setOnSale, setNoSale, deleteFood and selectAll on the activity. The reset method nulls the same
 * eight fields and does not touch the listeners. Each lookup passes a description naming the
 * field, and the method where one is wired, for findRequiredView to use in its failure message.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class FoodListEditActivity$$ViewInjector {
  /**
   * The source is the object the Finder searches for each id. Every cast assumes the layout's view
   * at that id has the field's type, so a mismatch raises ClassCastException partway through,
   * leaving earlier fields set and later ones unset.
   */
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.FoodListEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.food_edit_list, "field 'mList'");
    target.mList = (EmptyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.tv_on_sale, "field 'mTvOnSale' and method 'setOnSale'");
    target.mTvOnSale = (TextView) view;
    // The anonymous listener keeps a reference to target, so clicks keep reaching the activity
    // even after reset has cleared its fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setOnSale();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_no_sale, "field 'mTvNoSale' and method 'setNoSale'");
    target.mTvNoSale = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setNoSale();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'deleteFood'");
    target.mTvDelete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.deleteFood();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.cb_food_select_all, "field 'cbFoodCheckAll'");
    target.cbFoodCheckAll = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_operation_bottom_select_all, "field 'tvOperationBottomSelectAll'");
    target.tvOperationBottomSelectAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_food_select_all, "field 'llFoodSelectAll' and method 'selectAll'");
    target.llFoodSelectAll = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectAll();
        }
      }
    );
  }

  /**
   * Only the fields are cleared; listeners already set on the views stay attached to them.
   */
  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.FoodListEditActivity target) {
    target.mList = null;
    target.mTvEmpty = null;
    target.mTvOnSale = null;
    target.mTvNoSale = null;
    target.mTvDelete = null;
    target.cbFoodCheckAll = null;
    target.tvOperationBottomSelectAll = null;
    target.llFoodSelectAll = null;
  }
}
