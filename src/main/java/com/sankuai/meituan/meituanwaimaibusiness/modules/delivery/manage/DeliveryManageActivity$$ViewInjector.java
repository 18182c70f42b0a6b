package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

import org.jraf.android.backport.switchwidget.Switch;

public class DeliveryManageActivity$$ViewInjector {
  public DeliveryManageActivity$$ViewInjector() {
  }

  /**
   * Binds each view by its resource id and attaches the click handlers. findRequiredView fails if
   * a view is missing, so the layout must contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, DeliveryManageActivity target, Object source) {
    target.mTxtDeliveryName = (TextView)finder.findRequiredView(source, 2131493059, "field \'mTxtDeliveryName\'");
    // The switch is both stored in a field and given a click listener that routes to
    // setAutoDelivery.
    View view = finder.findRequiredView(source, 2131493061, "field \'mSwitch\' and method \'setAutoDelivery\'");
    target.mSwitch = (Switch)view;
    view.setOnClickListener(new AutoDeliveryClickListener(target));
    target.mTvAutoDeliveryTime = (TextView)finder.findRequiredView(source, 2131493063, "field \'mTvAutoDeliveryTime\'");
    target.mLlAutoDeliveryTime = (LinearLayout)finder.findRequiredView(source, 2131493062, "field \'mLlAutoDeliveryTime\'");
    target.divierAutoDeliveryTime = finder.findRequiredView(source, 2131493064, "field \'divierAutoDeliveryTime\'");
    target.mapView = (MapView)finder.findRequiredView(source, 2131493065, "field \'mapView\'");
    view = finder.findRequiredView(source, 2131493068, "field \'mZoomInImageView\' and method \'zoomIn\'");
    target.mZoomInImageView = (ImageView)view;
    view.setOnClickListener(new ZoomInClickListener(target));

    view = finder.findRequiredView(source, 2131493069, "field \'mZoomOutImageView\' and method \'zoomOut\'");
    target.mZoomOutImageView = (ImageView)view;
    view.setOnClickListener(new ZoomOutClickListener(target));

    target.llDeliveryScopeItemContainer = (LinearLayout)finder.findRequiredView(source, 2131493070, "field \'llDeliveryScopeItemContainer\'");
    view = finder.findRequiredView(source, 2131493072, "field \'txtBottomContactBd\' and method \'contantBDClick\'");
    target.txtBottomContactBd = (TextView)view;
    view.setOnClickListener(new ContactBdClickListener(target));

    target.txtTopTipTxt = (TextView)finder.findRequiredView(source, 2131493058, "field \'txtTopTipTxt\'");
    target.rlTopTip = (RelativeLayout)finder.findRequiredView(source, 2131493057, "field \'rlTopTip\'");
    target.llDeliveryAdditionContainer = (LinearLayout)finder.findRequiredView(source, 2131493060, "field \'llDeliveryAdditionContainer\'");
    target.txtNoLogisticsScope = (TextView)finder.findRequiredView(source, 2131493071, "field \'txtNoLogisticsScope\'");
    // This view is bound only for its click, which runs homeRestraunt, and is not kept in a field.
    view = finder.findRequiredView(source, 2131493066, "method \'homeRestraunt\'");
    view.setOnClickListener(new HomeRestaurantClickListener(target));
  }

  /**
   * Clears the view fields only. Click listeners stay on the views, and the map field is cleared
   * without any map lifecycle call.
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
