/*
 * Binds the price promotion screen's five views into LogisticsScopePricePromoteActivity fields
 * through the ButterKnife Finder, and reset nulls them again. Each lookup is required, so an id
 * missing from the activity layout fails with the quoted field name. No click listeners are
 * attached here; the activity adds its close listener itself.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsScopePricePromoteActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopePricePromoteActivity target, Object source) {
        target.txtPricePromote = (TextView) finder.findRequiredView(source, R.id.txt_price_promote, "field 'txtPricePromote'");
        target.llPricePromoteContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_price_promote_container, "field 'llPricePromoteContainer'");
        target.txtMapIntroduce = (TextView) finder.findRequiredView(source, R.id.txt_map_introduce, "field 'txtMapIntroduce'");
        target.btnClosePricePromote = (Button) finder.findRequiredView(source, R.id.btn_close_price_promote, "field 'btnClosePricePromote'");
        target.llMapIntroduceContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_map_introduce_container, "field 'llMapIntroduceContainer'");
    }

    /**
     * Only the fields are cleared; the views and any listeners the activity set remain.
     */
    public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopePricePromoteActivity target) {
        target.txtPricePromote = null;
        target.llPricePromoteContainer = null;
        target.txtMapIntroduce = null;
        target.btnClosePricePromote = null;
        target.llMapIntroduceContainer = null;
    }
}
