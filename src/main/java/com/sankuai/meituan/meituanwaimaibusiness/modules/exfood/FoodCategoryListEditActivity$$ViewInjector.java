/*
 * Binds FoodCategoryListEditActivity's four view fields by id through a ButterKnife Finder, and
 * reset clears them again. inject must run after the content view is set, because the lookups
 * search the given source for each id. Calling reset drops the references so the views are no
 * longer held by the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class FoodCategoryListEditActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity target, Object source) {
    // findRequiredView raises an error naming the field when the id is absent from the source, so
    // each of these views must exist in the layout.
    target.listFoodCategoryEdit = (com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView) finder.findRequiredView(source, R.id.list_food_category_edit, "field 'listFoodCategoryEdit'");
    target.foodEmptyCategoryEdit = (com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView) finder.findRequiredView(source, R.id.food_empty_category_edit, "field 'foodEmptyCategoryEdit'");
    target.flFoodCategoryEdit = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.fl_food_category_edit, "field 'flFoodCategoryEdit'");
    target.viewParent = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_view_parent, "field 'viewParent'");
  }

  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity target) {
    target.listFoodCategoryEdit = null;
    target.foodEmptyCategoryEdit = null;
    target.flFoodCategoryEdit = null;
    target.viewParent = null;
  }
}
