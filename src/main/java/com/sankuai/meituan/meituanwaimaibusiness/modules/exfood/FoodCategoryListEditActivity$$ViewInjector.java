package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import butterknife.ButterKnife.Finder;

/**
 * Binds the four injected views. ButterKnife's findRequiredView fails if a view is absent, so
 * every field is non-null after inject.
 */
public class FoodCategoryListEditActivity$$ViewInjector {
  public static void inject(Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity target, Object source) {
    target.listFoodCategoryEdit = (com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview.EmptyRecyclerView) finder.findRequiredView(source, 2131493106, "field 'listFoodCategoryEdit'");
    target.foodEmptyCategoryEdit = (com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView) finder.findRequiredView(source, 2131493107, "field 'foodEmptyCategoryEdit'");
    target.flFoodCategoryEdit = (android.widget.FrameLayout) finder.findRequiredView(source, 2131493105, "field 'flFoodCategoryEdit'");
    target.viewParent = (android.widget.LinearLayout) finder.findRequiredView(source, 2131493104, "field 'viewParent'");
  }

  /**
   * Drops the view references so they are not held after the views are gone.
   */
  public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity target) {
    target.listFoodCategoryEdit = null;
    target.foodEmptyCategoryEdit = null;
    target.flFoodCategoryEdit = null;
    target.viewParent = null;
  }
}
