/*
 * ButterKnife binder for LogisticsScopeChangeRefuseActivity. inject looks up the refusal texts,
 * the promote text, the offer container and the close button by id and assigns them to the
 * activity's fields, raising an error that names the field if an id is missing. reset sets the
 * same five fields back to null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsScopeChangeRefuseActivity$$ViewInjector {
    public static void inject(Finder finder, final LogisticsScopeChangeRefuseActivity target, Object source) {
                View view;
        view = finder.findRequiredView(source, R.id.txt_refuse_reason, "field 'txtRefuseReason'");
        target.txtRefuseReason = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_refuse_reason_desc, "field 'txtRefuseReasonDesc'");
        target.txtRefuseReasonDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_scope_change_promote, "field 'txtScopeChangePromote'");
        target.txtScopeChangePromote = (TextView) view;
        // The activity later fills this container with one TextView per offer line, so the layout
        // view must be a LinearLayout or the cast fails.
        view = finder.findRequiredView(source, R.id.layout_offer_info, "field 'layoutOfferInfo'");
        target.layoutOfferInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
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
