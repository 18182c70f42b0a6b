/*
 * Fills and clears the view fields of OrderLogisticsViewBinder.ViewHolder in the form ButterKnife
 * expects of a generated injector. inject looks up each of the twelve views by id on the source
 * and casts it to the field's widget type, and reset sets the same twelve fields back to null. The
 * ids and field names must match the @InjectView annotations on ViewHolder, or binding breaks.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class OrderLogisticsViewBinder$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from source. So a
   * view tree missing any of these twelve ids cannot be bound, and a wrong widget type fails at
   * the cast.
   */
  public static void inject(Finder finder, OrderLogisticsViewBinder.ViewHolder target, Object source) {
    target.txtLogisitcsStatusDesc = (TextView) finder.findRequiredView(source, R.id.id_logistics_status_desc, "field 'txtLogisitcsStatusDesc'");
    target.txtOrderLogisticsTime = (TextView) finder.findRequiredView(source, R.id.id_logistics_time, "field 'txtOrderLogisticsTime'");
    target.flOrderLogisticsActions = (LinearLayout) finder.findRequiredView(source, R.id.id_logistics_actions, "field 'flOrderLogisticsActions'");
    target.llOrderLogistics = (LinearLayout) finder.findRequiredView(source, R.id.id_order_logistics, "field 'llOrderLogistics'");
    target.selfView = (TextView) finder.findRequiredView(source, R.id.id_order_logistics_self, "field 'selfView'");
    target.deliveryView = (TextView) finder.findRequiredView(source, R.id.id_order_logistics_delivery, "field 'deliveryView'");
    target.logisticsFeeView = (TextView) finder.findRequiredView(source, R.id.id_order_logistics_fee, "field 'logisticsFeeView'");
    target.logisticsCancelView = (TextView) finder.findRequiredView(source, R.id.id_order_logistics_cancel, "field 'logisticsCancelView'");
    target.locationImg = (ImageView) finder.findRequiredView(source, R.id.id_logistics_location, "field 'locationImg'");
    target.contactImg = (ImageView) finder.findRequiredView(source, R.id.id_logistics_contact, "field 'contactImg'");
    target.commentImg = (ImageView) finder.findRequiredView(source, R.id.id_logistics_comment, "field 'commentImg'");
    target.moreImg = (ImageView) finder.findRequiredView(source, R.id.id_logistics_more, "field 'moreImg'");
  }

  /**
   * Drops every view reference, so the holder no longer points at the old views.
   */
  public static void reset(OrderLogisticsViewBinder.ViewHolder target) {
    target.txtLogisitcsStatusDesc = null;
    target.txtOrderLogisticsTime = null;
    target.flOrderLogisticsActions = null;
    target.llOrderLogistics = null;
    target.selfView = null;
    target.deliveryView = null;
    target.logisticsFeeView = null;
    target.logisticsCancelView = null;
    target.locationImg = null;
    target.contactImg = null;
    target.commentImg = null;
    target.moreImg = null;
  }
}
