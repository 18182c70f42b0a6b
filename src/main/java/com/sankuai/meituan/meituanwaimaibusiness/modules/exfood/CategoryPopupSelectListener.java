/*
 * Receives the category picked in the popup that CategoryFilterClickListener opens, and reaches
 * the list activity through that listener's activity field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.CategorySelectListener;

final class CategoryPopupSelectListener
  implements CategorySelectListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.CategoryFilterClickListener parent;

  CategoryPopupSelectListener(CategoryFilterClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onCategorySelected(WmProductTagVo tagVo)
  {
    // The selection is stored before loading, so the next popup CategoryFilterClickListener opens
    // shows this category as selected.
    parent.activity.mCategorySelected = tagVo;
    parent.activity.loadData(tagVo, false);
  }
}
