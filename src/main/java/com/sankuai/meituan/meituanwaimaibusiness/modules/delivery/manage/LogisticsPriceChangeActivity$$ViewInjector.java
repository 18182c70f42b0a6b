/*
 * ButterKnife binder for LogisticsPriceChangeActivity. inject finds ten views in the source by id
 * and casts each into the matching activity field: the scope label, the unit labels, the start
 * price and shipping fee edit boxes with their layouts, and the submit text. reset nulls the same
 * ten fields, so the activity no longer holds any bound view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsPriceChangeActivity$$ViewInjector {
    /**
     * Each findRequiredView fails with its description string if the id is absent, so a layout
     * that drops any of these ids breaks the whole binding.
     */
    public static void inject(Finder finder, final LogisticsPriceChangeActivity target, Object source) {
                View view;
        // Each cast is checked only at run time: the view type in the layout must match the field
        // type, or a ClassCastException is thrown.
        view = finder.findRequiredView(source, R.id.txt_logistics_scope, "field 'txtLogisticsScope'");
        target.txtLogisticsScope = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_send_price_level, "field 'txtSendPriceLevel'");
        target.txtSendPriceLevel = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_price_unit, "field 'txtPriceUnit'");
        target.txtPriceUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_send_price_level, "field 'editSendPriceLevel'");
        target.editSendPriceLevel = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_send_price_level, "field 'llSendPriceLevel'");
        target.llSendPriceLevel = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.txt_logistics_change_fee, "field 'txtLogisticsChangeFee'");
        target.txtLogisticsChangeFee = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_price_unit_second, "field 'txtPriceUnitSecond'");
        target.txtPriceUnitSecond = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_logistics_change_fee, "field 'editLogisticsChangeFee'");
        target.editLogisticsChangeFee = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_losgistics_change_fee, "field 'llLosgisticsChangeFee'");
        target.llLosgisticsChangeFee = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.txt_logistics_fee_change, "field 'txtLogisticsFeeChange'");
        target.txtLogisticsFeeChange = (TextView) view;
            }

    /**
     * This must list the same fields as inject, so that no bound view stays referenced after
     * reset.
     */
    public static void reset(LogisticsPriceChangeActivity target) {
                target.txtLogisticsScope = null;
        target.txtSendPriceLevel = null;
        target.txtPriceUnit = null;
        target.editSendPriceLevel = null;
        target.llSendPriceLevel = null;
        target.txtLogisticsChangeFee = null;
        target.txtPriceUnitSecond = null;
        target.editLogisticsChangeFee = null;
        target.llLosgisticsChangeFee = null;
        target.txtLogisticsFeeChange = null;
            }
}
