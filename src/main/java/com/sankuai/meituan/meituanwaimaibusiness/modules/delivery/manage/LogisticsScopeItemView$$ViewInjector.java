/*
 * Binds the scope item layout's child views into a LogisticsScopeItemView and can clear them
 * again. inject looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on target. The fee value and the status row also get click listeners
 * built around target. reset nulls each bound field so the item no longer refers to its child
 * views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsScopeItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopeItemView target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from
        // source, so every id here must exist in the inflated item layout.
        target.imgLogisticsScopeNewBg = (ImageView) finder.findRequiredView(source, R.id.img_logistics_scope_new_bg, "field 'imgLogisticsScopeNewBg'");
        target.txtLogisticsScopeNum = (TextView) finder.findRequiredView(source, R.id.txt_logistics_scope_num, "field 'txtLogisticsScopeNum'");
        target.txtSendFeeLevel = (TextView) finder.findRequiredView(source, R.id.txt_send_fee_level, "field 'txtSendFeeLevel'");
        target.txtMinPriceValue = (TextView) finder.findRequiredView(source, R.id.txt_min_price_value, "field 'txtMinPriceValue'");
        target.dividerLogisticFeeVertical = finder.findRequiredView(source, R.id.divider_logistic_fee_vertical, "field 'dividerLogisticFeeVertical'");
        target.txtLogisticsFee = (TextView) finder.findRequiredView(source, R.id.txt_logistics_fee, "field 'txtLogisticsFee'");
        View view;
        // The same view fills the field and carries the dynamicPrice click hook. The listener is
        // set here, before LogisticsScopeItemView's constructor adjusts the view's clickability or
        // replaces the listener.
        view = finder.findRequiredView(source, R.id.txt_logistics_fee_value, "field 'txtLogisticsFeeValue' and method 'dynamicPrice'");
        target.txtLogisticsFeeValue = (TextView) view;
        view.setOnClickListener(
                new DynamicPriceClickListener(target)
        );
        target.imgEditFee = (ImageView) finder.findRequiredView(source, R.id.img_edit_fee, "field 'imgEditFee'");
        target.dividerLogisticFee = finder.findRequiredView(source, R.id.divider_logistic_fee, "field 'dividerLogisticFee'");
        target.txtLogisticsStatusLabel = (TextView) finder.findRequiredView(source, R.id.txt_logistics_status_label, "field 'txtLogisticsStatusLabel'");
        target.txtLogisticsAuditTip = (TextView) finder.findRequiredView(source, R.id.txt_logistics_audit_tip, "field 'txtLogisticsAuditTip'");
        View view1;
        // Attaching PromoteClickListener makes the status row clickable. The item view's
        // constructor later overrides that by setting clickability from the audit status.
        view1 = finder.findRequiredView(source, R.id.rl_logistics_status, "field 'rlLogisticsStatus' and method 'intentStatuePromote'");
        target.rlLogisticsStatus = (RelativeLayout) view1;
        view1.setOnClickListener(
                new PromoteClickListener(target)
        );
        target.imgLogisticsStatusRight = (ImageView) finder.findRequiredView(source, R.id.img_logistics_status_right, "field 'imgLogisticsStatusRight'");
        target.mPeriodName = (TextView) finder.findRequiredView(source, R.id.mPeriodName, "field 'mPeriodName'");
        target.mPeriodRemark = (ImageView) finder.findRequiredView(source, R.id.mPeriodRemark, "field 'mPeriodRemark'");
    }

    /**
     * Only the fields are cleared; listeners set in inject stay on the views.
     */
    public static void reset(com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopeItemView target) {
        target.imgLogisticsScopeNewBg = null;
        target.txtLogisticsScopeNum = null;
        target.txtSendFeeLevel = null;
        target.txtMinPriceValue = null;
        target.dividerLogisticFeeVertical = null;
        target.txtLogisticsFee = null;
        target.txtLogisticsFeeValue = null;
        target.imgEditFee = null;
        target.dividerLogisticFee = null;
        target.txtLogisticsStatusLabel = null;
        target.txtLogisticsAuditTip = null;
        target.rlLogisticsStatus = null;
        target.imgLogisticsStatusRight = null;
        target.mPeriodName = null;
        target.mPeriodRemark = null;
    }
}
