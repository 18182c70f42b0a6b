/*
 * Binds the views of DeliveryManageActivity's layout to its fields and wires the clickable ones to
 * listeners; reset later clears those fields again. inject looks up each id in source through the
 * finder, casts the result to the field's type and stores it on target. For clickable views it
 * also attaches a listener object built with target. reset nulls only the fields and leaves the
 * attached listeners in place.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

import org.jraf.android.backport.switchwidget.Switch;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class DeliveryManageActivity$$ViewInjector {
  public DeliveryManageActivity$$ViewInjector() {
  }

  /**
   * The string given with each lookup names the field and handler method bound to that id. Every
   * lookup goes through findRequiredView, so each of these views has to exist in source.
   */
  public static void inject(ButterKnife.Finder finder, DeliveryManageActivity target, Object source) {
    target.mTxtDeliveryName = (TextView)finder.findRequiredView(source, R.id.txtDeliveryNameRestraunt, "field \'mTxtDeliveryName\'");
    // The local view is reused for every clickable element, so each listener is attached right
    // after its lookup and before the next lookup replaces the reference.
    View view = finder.findRequiredView(source, R.id.swichAutoDeliveryRestaurant, "field \'mSwitch\' and method \'setAutoDelivery\'");
    target.mSwitch = (Switch)view;
    view.setOnClickListener(new AutoDeliveryClickListener(target));
    target.mTvAutoDeliveryTime = (TextView)finder.findRequiredView(source, R.id.tv_auto_delivery_time, "field \'mTvAutoDeliveryTime\'");
    target.mLlAutoDeliveryTime = (LinearLayout)finder.findRequiredView(source, R.id.ll_auto_delivery_time, "field \'mLlAutoDeliveryTime\'");
    // The divider has no cast because its field is declared as a plain View.
    target.divierAutoDeliveryTime = finder.findRequiredView(source, R.id.divier_auto_delivery_time, "field \'divierAutoDeliveryTime\'");
    target.mapView = (MapView)finder.findRequiredView(source, R.id.restauntMapView, "field \'mapView\'");
    view = finder.findRequiredView(source, R.id.imgZoomInRestraunt, "field \'mZoomInImageView\' and method \'zoomIn\'");
    target.mZoomInImageView = (ImageView)view;
    view.setOnClickListener(new ZoomInClickListener(target));

    view = finder.findRequiredView(source, R.id.imgZoomOutRestraunt, "field \'mZoomOutImageView\' and method \'zoomOut\'");
    target.mZoomOutImageView = (ImageView)view;
    view.setOnClickListener(new ZoomOutClickListener(target));

    target.llDeliveryScopeItemContainer = (LinearLayout)finder.findRequiredView(source, R.id.llDeliveryScopeItemContainer, "field \'llDeliveryScopeItemContainer\'");
    view = finder.findRequiredView(source, R.id.txtBottomContactBd, "field \'txtBottomContactBd\' and method \'contantBDClick\'");
    target.txtBottomContactBd = (TextView)view;
    view.setOnClickListener(new ContactBdClickListener(target));

    target.txtTopTipTxt = (TextView)finder.findRequiredView(source, R.id.txtTopTipTxt, "field \'txtTopTipTxt\'");
    target.rlTopTip = (RelativeLayout)finder.findRequiredView(source, R.id.rlTopTip, "field \'rlTopTip\'");
    target.llDeliveryAdditionContainer = (LinearLayout)finder.findRequiredView(source, R.id.llDeliveryAdditionContainer, "field \'llDeliveryAdditionContainer\'");
    target.txtNoLogisticsScope = (TextView)finder.findRequiredView(source, R.id.txtNoLogisticsScope, "field \'txtNoLogisticsScope\'");
    // This view has a click handler but no field, so only the listener is attached, and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgOpenStoreRestraunt, "method \'homeRestraunt\'");
    view.setOnClickListener(new HomeRestaurantClickListener(target));
  }

  /**
   * Clears the same fourteen fields that inject assigns, in the same order. The view without a
   * field is not touched.
   */
  public static void reset(DeliveryManageActivity target) {
    target.mTxtDeliveryName = null;
    target.mSwitch = null;
    target.mTvAutoDeliveryTime = null;
    target.mLlAutoDeliveryTime = null;
    target.divierAutoDeliveryTime = null;
    target.mapView = null;
    target.mZoomInImageView = null;
    target.mZoomOutImageView = null;
    target.llDeliveryScopeItemContainer = null;
    target.txtBottomContactBd = null;
    target.txtTopTipTxt = null;
    target.rlTopTip = null;
    target.llDeliveryAdditionContainer = null;
    target.txtNoLogisticsScope = null;
  }
}
