/*
 * ButterKnife view binder for LogisticsDynamicPriceActivity. inject looks up the close button by
 * id in the given source and stores it in the activity, and reset clears that field again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsDynamicPriceActivity$$ViewInjector {
    public static void inject(Finder finder, final LogisticsDynamicPriceActivity target, Object source) {
                View view;
        // If the id is missing, findRequiredView fails and its error names the field with this
        // description string.
        view = finder.findRequiredView(source, R.id.btn_close_dynamic_price, "field 'btnCloseDynamicPrice'");
        target.btnCloseDynamicPrice = (Button) view;
            }

    public static void reset(LogisticsDynamicPriceActivity target) {
                target.btnCloseDynamicPrice = null;
            }
}
