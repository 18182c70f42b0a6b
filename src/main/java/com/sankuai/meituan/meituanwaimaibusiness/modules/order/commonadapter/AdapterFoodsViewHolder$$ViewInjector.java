/*
 * Binds the food row holder's name, foodCount and price_total fields to the views with ids name,
 * food_count and price_total in the source view. findRequiredView fails if any of the three is
 * missing, and reset sets all three back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

// ButterKnife finds this class by the holder's name followed by "$$ViewInjector".
public class AdapterFoodsViewHolder$$ViewInjector {
    public static void inject(Finder finder, AdapterFoodsViewHolder target, Object source) {
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.foodCount = (TextView) finder.findRequiredView(source, R.id.food_count, "field 'foodCount'");
        target.price_total = (TextView) finder.findRequiredView(source, R.id.price_total, "field 'price_total'");
    }

    public static void reset(AdapterFoodsViewHolder target) {
        target.name = null;
        target.foodCount = null;
        target.price_total = null;
    }
}
