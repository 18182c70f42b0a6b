package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Binds the five fields by resource id and nulls them in reset. findRequiredView fails when an id
 * is missing from the layout.
 */
public class LogisticsScopeChangeRefuseActivity$$ViewInjector {
    public static void inject(Finder finder, final LogisticsScopeChangeRefuseActivity target, Object source) {
                View view;
        view = finder.findRequiredView(source, 2131493198, "field 'txtRefuseReason'");
        target.txtRefuseReason = (TextView) view;
        view = finder.findRequiredView(source, 2131493199, "field 'txtRefuseReasonDesc'");
        target.txtRefuseReasonDesc = (TextView) view;
        view = finder.findRequiredView(source, 2131493200, "field 'txtScopeChangePromote'");
        target.txtScopeChangePromote = (TextView) view;
        view = finder.findRequiredView(source, 2131493201, "field 'layoutOfferInfo'");
        target.layoutOfferInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, 2131493202, "field 'btnClose'");
        target.btnClose = (Button) view;
            }

    public static void reset(LogisticsScopeChangeRefuseActivity target) {
                target.txtRefuseReason = null;
        target.txtRefuseReasonDesc = null;
        target.txtScopeChangePromote = null;
        target.layoutOfferInfo = null;
        target.btnClose = null;
            }
}
