/*
 * Binds the activity's views by id into its fields and attaches click listeners: the two zoom
 * images call zoomIn and zoomOut, and the out-of-range text calls call. inject has to run after
 * the activity's layout is set, because each lookup searches source for the id. reset clears the
 * same fields so the views can be released.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.amap.api.maps2d.MapView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class OrderDeliveryMapActivity$$ViewInjector
{
    public static void inject (Finder finder, OrderDeliveryMapActivity target, Object source)
    {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is absent, so a
        // layout without one of these views stops the binding at that view.
        target.mapView = (MapView) finder.findRequiredView (source, R.id.mapView, "field 'mapView'");
        // One lookup serves both purposes, so the stored field and the view that receives the
        // listener are the same object.
        view = finder.findRequiredView (source, R.id.imgZoomInRestraunt, "field 'mZoomInImageView' and method 'zoomIn'");
        target.mZoomInImageView = (ImageView) view;
        view.setOnClickListener (new ZoomInClickListener (target));
        view = finder.findRequiredView (source, R.id.imgZoomOutRestraunt, "field 'mZoomOutImageView' and method 'zoomOut'");
        target.mZoomOutImageView = (ImageView) view;
        view.setOnClickListener (new ZoomOutClickListener (target));
        target.bottomBar = finder.findRequiredView (source, R.id.bottomBar, "field 'bottomBar'");
        target.zoomPanel = finder.findRequiredView (source, R.id.zoomPanel, "field 'zoomPanel'");
        target.txtOrderNum = (TextView) finder.findRequiredView (source, R.id.txt_order_num, "field 'txtOrderNum'");
        target.txtOrderDistance = (TextView) finder.findRequiredView (source, R.id.txtOrderDistance, "field 'txtOrderDistance'");
        target.txtOrderAddress = (TextView) finder.findRequiredView (source, R.id.txtOrderAddress, "field 'txtOrderAddress'");
        view = finder.findRequiredView (source, R.id.txtOutOfRange, "field 'txtOutOfRange' and method 'call'");
        target.txtOutOfRange = (TextView) view;
        view.setOnClickListener (new CallClickListener (target));
    }

    /**
     * Nulls every field that inject filled, but it leaves the listeners created in inject attached
     * to their views.
     */
    public static void reset (OrderDeliveryMapActivity target)
    {
        target.mapView = null;
        target.mZoomInImageView = null;
        target.mZoomOutImageView = null;
        target.bottomBar = null;
        target.zoomPanel = null;
        target.txtOrderNum = null;
        target.txtOrderDistance = null;
        target.txtOrderAddress = null;
        target.txtOutOfRange = null;
    }
}
