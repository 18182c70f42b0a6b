/*
 * Shows one delivery order on a 2D map: the shop's position from stored shop info, the customer's
 * position from the launching intent's extras, and the shop's delivery areas as polygons and
 * circles. init runs from onWindowFocusChanged. It refills the bottom bar texts on every call but
 * adds map overlays only on the first call, while aMap is still null. After init, the camera is
 * fitted to both points and then re-zoomed to fit the screen area left after the zoom panel and
 * bottom bar. onCameraChangeFinish enables or disables the zoom buttons at the map's zoom limits.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Analytics;
import unnamed.AreaPolygon;
import unnamed.CircleArea;
import unnamed.GeoPoint;
import unnamed.MapUtils;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ServiceAreas;

public class OrderDeliveryMapActivity extends BaseBackActionBarActivity implements AMap.OnCameraChangeListener {

    @InjectView(R.id.mapView)
    MapView mapView;

    @InjectView(R.id.zoomInImageView)
    ImageView mZoomInImageView;

    @InjectView(R.id.zoomOutImageView)
    ImageView mZoomOutImageView;

    @InjectView(R.id.bottomBar)
    View bottomBar;

    @InjectView(R.id.zoomPanel)
    View zoomPanel;

    @InjectView(R.id.txtOrderNum)
    TextView txtOrderNum;
    @InjectView(R.id.txtOrderDistance)
    TextView txtOrderDistance;
    @InjectView(R.id.txtOrderAddress)
    TextView txtOrderAddress;
    @InjectView(R.id.txtOutOfRange)
    TextView txtOutOfRange;

    /**
     * Null until the first init, and that null state is what lets init add markers and areas only
     * once.
     */
    private AMap aMap;

    /**
     * Set from the extras in init, and call dials only when it is non-empty.
     */
    private String mCustomerInfoPhone;

    /**
     * Both positions are in degrees, derived by dividing stored values by 1e6. The shop position
     * stays null when shop info is unusable, and onWindowFocusChanged then skips its zoom.
     */
    private LatLng mBussinessLatLng;
    private LatLng mClientLatLng;

    /**
     * Margin in dp, which onWindowFocusChanged multiplies by screen density to get pixels.
     */
    final static int bottomMargin = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_order_delivery);
        ButterKnife.inject(this);
        // The map view has to receive the activity's lifecycle calls, starting here with onCreate
        // and the saved state.
        mapView.onCreate(savedInstanceState);
    }

    private void init() {
        boolean outOfRange = false;
        // With no extras, the text views keep their layout contents and the customer position
        // stays null.
        Bundle bundleOfCustomerInfo = getIntent().getExtras();
        if (bundleOfCustomerInfo != null) {
            int orderID = bundleOfCustomerInfo.getInt("customer_info_order_num");
            int inArea = bundleOfCustomerInfo.getInt("customer_info_in_area");
            double lon = bundleOfCustomerInfo.getDouble("customer_info_address_longitude");
            double lat = bundleOfCustomerInfo.getDouble("customer_info_address_latitude");
            long meter = bundleOfCustomerInfo.getLong("customer_info_order_distance");
            String address = bundleOfCustomerInfo.getString("customer_info_address");
            mCustomerInfoPhone = bundleOfCustomerInfo.getString("customer_info_phone");

            txtOrderNum.setText(orderID + "号订单");
            // Any value other than 0 or 1 leaves the out-of-range text as laid out and treats the
            // order as in range.
            if (inArea == 0) {
                outOfRange = true;
                txtOutOfRange.setVisibility(View.VISIBLE);
            } else if (inArea == 1) {
                outOfRange = false;
                txtOutOfRange.setVisibility(View.GONE);
            }

            // Example: a stored latitude of 39904200 becomes 39.9042 degrees.
            mClientLatLng = new LatLng(lat / 1e6, lon / 1e6);
            // Example: 2500 m shows the formatted value of 2.5 followed by km, and anything under
            // 1000 m shows <1km.
            if (meter >= 1000) {
                txtOrderDistance.setText(NumberFormatter.format(meter / 1000.0) + "km");
            } else {
                txtOrderDistance.setText("<1km");
            }

            if (!TextUtils.isEmpty(address)) {
                txtOrderAddress.setText(address);
            }
        }

        // init runs on every focus change, so this early return makes the overlays below get added
        // only once, while the texts above are refreshed each time. Built-in zoom controls are
        // turned off because the zoom panel's own buttons drive the camera.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(this);
        } else {
            return;
        }

        PoiInfo mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // Without a usable shop position, nothing is drawn and the camera is not fitted.
        if (mPoiInfo == null || mPoiInfo.latitude == null || mPoiInfo.longitude == null
                || mPoiInfo.latitude.isNaN() || mPoiInfo.longitude.isNaN()) {
            return;
        }

        mBussinessLatLng = new LatLng(mPoiInfo.latitude / 1e6, mPoiInfo.longitude / 1e6);
        // An anchor of 0.5 and 1 puts the icon's bottom centre on the position.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_food_shop_marker))
                .position(mBussinessLatLng));// 添加商户标志

        if (mClientLatLng != null) {
            // Out-of-range customers get a different marker icon from customers inside the
            // delivery area.
            if (outOfRange) {
                aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_map_location_sign_out))
                        .position(mClientLatLng));
            } else {
                aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_map_cousumer_location_marker))
                        .position(mClientLatLng));
            }
        }

        String sqAreas = mPoiInfo.spAreas;
        // ServiceAreas parses the area string, and a null or empty string skips drawing.
        if(!TextUtils.isEmpty(sqAreas)){
            ServiceAreas serviceAreas = new ServiceAreas(sqAreas);
            //画物流配送区域
            drawAreas(serviceAreas);
        }
        deliveryOverlay();//地图放缩
    }

    /**
     * 画物流配送区域
     */
    private void drawAreas(ServiceAreas nestedAreas) {
        // Each polygon and circle is added with the same fill and stroke colours and a stroke
        // width of 1, with points and centres converted by MapUtils.
        if (aMap == null) {
            return;
        }
        if (nestedAreas.polygonCount() > 0) {
            List<AreaPolygon> polygons = nestedAreas.getPolygons();
            for (int i = 0; i < polygons.size(); i++) {
                aMap.addPolygon(new PolygonOptions()
                        .addAll(createLatPolygon(polygons.get(i)))
                        .fillColor(getResources().getColor(R.color.delivery_area))
                        .strokeColor(getResources().getColor(R.color.delivery_area_stroke)).strokeWidth(1));
            }

        }

        if (nestedAreas.circleCount() > 0) {
            List<CircleArea> circles = nestedAreas.getCircles();
            for (int i = 0; i < circles.size(); i++) {
                aMap.addCircle(new CircleOptions().radius(circles.get(i).getRadius())
                        .center(MapUtils.toLatLng(circles.get(i).getCenter()))
                        .fillColor(getResources().getColor(R.color.delivery_area))
                        .strokeColor(getResources().getColor(R.color.delivery_area_stroke))
                        .strokeWidth(1));
            }
        }
    }

    /**
     * Converts the area's points in their stored order, so the polygon edges follow the stored
     * outline.
     */
    private List<LatLng> createLatPolygon(AreaPolygon polygons) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (int i = 0; i < polygons.getPoints().size(); i++) {
            latLngs.add(MapUtils.toLatLng(polygons.getPoints().get(i)));
        }
        return latLngs;
    }


    /**
     * Each of these lifecycle overrides runs the activity's own handling and then passes the same
     * call on to the map view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @OnClick(R.id.zoomOutImageView)
    void zoomOut() {
        changeCamera(CameraUpdateFactory.zoomOut());
    }

    @OnClick(R.id.zoomInImageView)
    void zoomIn() {
        changeCamera(CameraUpdateFactory.zoomIn());
    }

    /**
     * The analytics event is logged only when a dial actually happens.
     */
    @OnClick(R.id.txtOutOfRange)
    void call() {
        if (!TextUtils.isEmpty(mCustomerInfoPhone)) {
            Navigator.dialPhone((Context) this, mCustomerInfoPhone);
            Analytics.logEvent(this, "30000071", "click_out_area_call", "click");
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    /**
     * At max zoom only zoom-in is disabled, and at min zoom only zoom-out is disabled. Any zoom in
     * between re-enables both, and the exact comparison counts a zoom just short of a limit as in
     * between.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (aMap == null) {
            return;
        }
        if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
            mZoomInImageView.setEnabled(false);
            mZoomInImageView.setImageResource(R.drawable.change_zoomin_normal);
        } else if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
            mZoomOutImageView.setEnabled(false);
            mZoomOutImageView.setImageResource(R.drawable.change_zoomout_normal);
        } else {
            mZoomInImageView.setEnabled(true);
            mZoomInImageView.setImageResource(R.drawable.change_zoomin_selector);
            mZoomOutImageView.setEnabled(true);
            mZoomOutImageView.setImageResource(R.drawable.change_zoomout_selector);
        }
    }

    /**
     * Runs on both gaining and losing focus, because hasFocus is not checked. zoomTo replaces the
     * zoom that deliveryOverlay set and keeps the centre from that fit.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        init();
        float widthPixels;
        float heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Twice the zoom panel's width is taken off the usable width.
        float zoomPanelWidth = zoomPanel.getMeasuredWidth() * 2;
        float bottombarHeight = bottomBar.getMeasuredHeight();

        float density = getResources().getDisplayMetrics().density;
        int padding = 50;
        if (mBussinessLatLng != null && mClientLatLng != null) {
            // Example: a 1080x1920 screen with a 100 px zoom panel, a 150 px bottom bar and
            // density 3 leaves width 1080-200-50 = 830 and height 1920-2*(150+90+0.5)-50 = 1389
            // for both points.
            float lastZoom = MapUtils.calculateZoomLevel(aMap, mBussinessLatLng, mClientLatLng, widthPixels - zoomPanelWidth - padding, heightPixels - 2 * (bottombarHeight + density * bottomMargin + 0.5f) - padding);

            changeCamera(CameraUpdateFactory.zoomTo(lastZoom));
        }
    }

    // 移动镜头
    private void changeCamera(CameraUpdate update) {
        // Moves the camera without animation, and aMap must already have been set by init.
        aMap.moveCamera(update);
    }

    /**
     * 自动按比例缩放地图，使得同时显示多个点
     */
    private void deliveryOverlay() {// 调整缩放级别
        // Identical points would give zero-size bounds, so the camera centres on the shop at zoom
        // 18 instead. Both positions must be non-null here.
        if (mBussinessLatLng.latitude == mClientLatLng.latitude
                && mBussinessLatLng.longitude == mClientLatLng.longitude
                && aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mBussinessLatLng, 18));
        } else {
            new MapBoundsFitter(aMap, Arrays.asList(mBussinessLatLng, mClientLatLng)).fitBounds();
        }
    }

}
