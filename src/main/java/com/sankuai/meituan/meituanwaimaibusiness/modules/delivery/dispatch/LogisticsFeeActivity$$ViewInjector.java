/*
 * Binds the fee screen's views to the fields of a LogisticsFeeActivity and unbinds them again.
 * inject looks up each view by resource id through ButterKnife's Finder, casts it to the field's
 * type and stores it. The three clickable views (add tips, cancel, confirm) also get a click
 * listener built around the same activity. reset sets every bound field back to null, so the
 * activity may touch these views only between inject and reset.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsFeeActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * the layout must contain all eleven ids.
   */
  public static void inject(ButterKnife.Finder finder, final LogisticsFeeActivity target, Object source) {
    target.txtLogisticsStatus = (TextView) finder.findRequiredView(source, R.id.txt_logistics_status, "field 'txtLogisticsStatus'");
    target.txtLogisticsDesc = (TextView) finder.findRequiredView(source, R.id.txt_logistics_desc, "field 'txtLogisticsDesc'");
    target.txtLogisticsFee = (TextView) finder.findRequiredView(source, R.id.txt_logistics_fee, "field 'txtLogisticsFee'");
    target.txtLogisticsTip = (TextView) finder.findRequiredView(source, R.id.txt_logistics_tip, "field 'txtLogisticsTip'");
    // The local view is reused for each clickable view: it is cast into the field and also given a
    // listener that holds the target.
    View view = finder.findRequiredView(source, R.id.txt_add_tips, "field 'txtAddTips' and method 'addTips'");
    target.txtAddTips = (TextView) view;
    view.setOnClickListener(new AddTipsClickListener(target));
    target.txtShippingTipsDesc = (TextView) finder.findRequiredView(source, R.id.txt_shipping_tips_desc, "field 'txtShippingTipsDesc'");
    target.textLogisticsFailDesc = (TextView) finder.findRequiredView(source, R.id.text_logistics_fail_desc, "field 'textLogisticsFailDesc'");
    view = finder.findRequiredView(source, R.id.txt_logistics_cancel, "field 'txtLogisticsCancel' and method 'logisticsCancel'");
    target.txtLogisticsCancel = (TextView) view;
    view.setOnClickListener(new CancelLogisticsClickListener(target));
    view = finder.findRequiredView(source, R.id.txt_logistics_confirm, "field 'txtLogisticsConfirm' and method 'logisticsConfirm'");
    target.txtLogisticsConfirm = (TextView) view;
    view.setOnClickListener(new ConfirmLogisticsClickListener(target));
    target.layoutDeliveryBottomBtn = (LinearLayout) finder.findRequiredView(source, R.id.layout_delivery_bottom_btn, "field 'layoutDeliveryBottomBtn'");
    target.txtShippingDistanceDesc = (TextView) finder.findRequiredView(source, R.id.txt_shipping_distance_desc, "field 'txtShippingDistanceDesc'");
  }

  /**
   * After this call every view field is null, and any later access from the activity or its
   * listeners would throw.
   */
  public static void reset(LogisticsFeeActivity target) {
    target.txtLogisticsStatus = null;
    target.txtLogisticsDesc = null;
    target.txtLogisticsFee = null;
    target.txtLogisticsTip = null;
    target.txtAddTips = null;
    target.txtShippingTipsDesc = null;
    target.textLogisticsFailDesc = null;
    target.txtLogisticsCancel = null;
    target.txtLogisticsConfirm = null;
    target.layoutDeliveryBottomBtn = null;
    target.txtShippingDistanceDesc = null;
  }
}
