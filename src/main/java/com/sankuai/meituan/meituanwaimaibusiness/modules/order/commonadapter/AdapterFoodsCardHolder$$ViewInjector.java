/*
 * Binds the card holder's one text view to the id card in the source view, with findRequiredView
 * failing if it is missing; reset sets that reference back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

// ButterKnife finds this class by the holder's name followed by "$$ViewInjector".
public class AdapterFoodsCardHolder$$ViewInjector {
    public static void inject(Finder finder, AdapterFoodsCardHolder target, Object source) {
        target.card = (TextView) finder.findRequiredView(source, R.id.card, "field 'card'");
    }

    public static void reset(AdapterFoodsCardHolder target) {
        target.card = null;
    }
}
