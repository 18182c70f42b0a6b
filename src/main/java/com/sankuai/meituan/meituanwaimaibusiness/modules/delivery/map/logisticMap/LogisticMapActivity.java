/*
 * Shows an order's delivery on a map. onCreate sets up the MapView, each onStart asks LogisticsApi
 * for the order, and onSuccess (as the ResponseCallback) redraws every marker and fits the camera
 * around them. The MapView's own lifecycle calls are forwarded from the activity's, because the
 * map view needs them to draw and to free its resources.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.map.logisticMap;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;

import unnamed.PreferenceStore;

/**
 * The rider of an order (extra "order") on a map, beside the store and the customer. The order's
 * delivery is fetched again on each start, so the rider's place is the latest; positions are in
 * micro-degrees.
 */
public class LogisticMapActivity extends BaseBackActionBarActivity implements ResponseCallback {
    MapView mapView;
    AMap aMap;
    TextView txtRider;
    Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrder = (Order) getIntent().getSerializableExtra("order");
        // Without an order there is nothing to show. Returning here skips setContentView, so
        // mapView stays null, which is why onDestroy checks it.
        if (mOrder == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_logistic_map);
        getSupportActionBar().setTitle(R.string.logistic_map_title);
        txtRider = (TextView) findViewById(R.id.txt_logistic_map_rider);
        mapView = (MapView) findViewById(R.id.logistic_map_view);
        // The MapView must get onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Progress shows on every start, including a return from another screen, and either
        // callback hides it.
        showProgress(R.string.data_loading);
        LogisticsApi.getLogisticsStatus(this, mOrder);
    }

    @Override
    public void onSuccess(Object order) {
        hideProgress();
        // The reply replaces the stored order, so later starts ask with the newest one.
        mOrder = (Order) order;
        // Removes all markers from the previous answer before drawing new ones.
        aMap.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // The store's position comes from PoiInfo in PreferenceStore, not from the order, and is
        // skipped when either coordinate is null.
        if (poiInfo != null && poiInfo.latitude != null && poiInfo.longitude != null) {
            bounds.include(mark(poiInfo.latitude, poiInfo.longitude, R.drawable.ic_business_location_marker, poiInfo.poiName));
        }
        // A latitude of 0 means there is no customer position, so no marker is drawn; the
        // longitude is not checked.
        if (mOrder.addressLatitude != 0) {
            bounds.include(mark(mOrder.addressLatitude, mOrder.addressLongitude, R.drawable.delivery_map_cousumer_location_marker, mOrder.customer_address));
        }
        OrderLogistics.Dispatcher rider = mOrder.orderLogistics == null ? null : mOrder.orderLogistics.dispatcher;
        // A rider counts only with a non-zero latitude; otherwise the text says there is no rider
        // position yet.
        if (rider != null && rider.latitude != 0) {
            bounds.include(mark(rider.latitude, rider.longitude, R.drawable.ic_rider_location_marker, rider.name));
            txtRider.setText("配送员 " + rider.name + " " + rider.mobile);
        } else {
            txtRider.setText("暂无配送员位置");
        }
        // Fits the camera to every included point, with 60 pixels of padding that keep the markers
        // off the edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
    }

    @Override
    public void onError(VolleyError error) {
        hideProgress();
    }

    private LatLng mark(double latitude, double longitude, int icon, String title) {
        // Converts micro-degrees to degrees: 39908000 becomes 39.908.
        LatLng position = new LatLng(latitude / 1e6, longitude / 1e6);
        // Anchor (0.5, 1) puts the bottom middle of the icon at the point, so the tip of a pin
        // marks the place.
        aMap.addMarker(new MarkerOptions().position(position).title(title).anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
        return position;
    }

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
        // Lets the map save its own state into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
