/*
 * Sets the TagViewHolder's search_category TextView from the item view on inject and clears it on
 * reset; a missing view makes inject throw naming the field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class FoodSearchAdapter$TagViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FoodSearchAdapter.TagViewHolder target, Object source) {
    target.mSearchCategory = (TextView) finder.findRequiredView(source, R.id.search_category, "field 'mSearchCategory'");
  }

  public static void reset(FoodSearchAdapter.TagViewHolder target) {
    target.mSearchCategory = null;
  }
}
