/*
 * Shows and edits a store's delivery setup: the delivery name, an auto-dispatch switch, an
 * optional auto-dispatch delay, a map of delivery areas and a contact line. onCreate binds the
 * views, then initView sets up the map and the fixed text from the stored PoiInfo, then
 * getLogisticsInfo starts the data request. initData draws a LogisticsInfo into the name, switch,
 * top tip, map polygons and scope list. Toggling the switch posts the new state; on success it is
 * written into mLogisticsInfo and the stored PoiInfo, and on error the switch is flipped back. The
 * MapView is forwarded the activity's lifecycle calls.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Logistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.SpecialError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jraf.android.backport.switchwidget.Switch;

import unnamed.Analytics;
import unnamed.MapUtils;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

/**
 * Listens to camera changes so the zoom buttons can be disabled at the map's zoom limits.
 */
public class DeliveryManageActivity extends BaseBackActionBarActivity implements AMap.OnCameraChangeListener {
    /**
     * With RESULT_OK or REFRESH_DELIVERY as the result, this request code makes onActivityResult
     * reload the delivery data.
     */
    public static final int REQUEST = 1;
    public static final int REFRESH_DELIVERY = -2;
    public static final String GUIDE_FLAG = "guide_flag";
    @InjectView(R.id.txtDeliveryNameRestraunt)
    TextView mTxtDeliveryName;
    @InjectView(R.id.swichAutoDeliveryRestaurant)
    Switch mSwitch;
    @InjectView(R.id.llDeliveryAdditionContainer)
    LinearLayout llDeliveryAdditionContainer;
    @InjectView(R.id.tv_auto_delivery_time)
    TextView mTvAutoDeliveryTime;
    @InjectView(R.id.ll_auto_delivery_time)
    LinearLayout mLlAutoDeliveryTime;
    @InjectView(R.id.divier_auto_delivery_time)
    View divierAutoDeliveryTime;
    @InjectView(R.id.restauntMapView)
    MapView mapView;
    @InjectView(R.id.imgZoomInRestraunt)
    ImageView mZoomInImageView;
    @InjectView(R.id.imgZoomOutRestraunt)
    ImageView mZoomOutImageView;
    @InjectView(R.id.llDeliveryScopeItemContainer)
    LinearLayout llDeliveryScopeItemContainer;
    @InjectView(R.id.txtBottomContactBd)
    TextView txtBottomContactBd;
    @InjectView(R.id.txtTopTipTxt)
    TextView txtTopTipTxt;
    @InjectView(R.id.rlTopTip)
    RelativeLayout rlTopTip;
    @InjectView(R.id.txtNoLogisticsScope)
    TextView txtNoLogisticsScope;
    List<Integer> mAutoDeliverTimeList;
    /**
     * Delay in minutes last confirmed by the server in setAutoDeliveryTime.
     */
    int mAutoDeliveryTime;
    int mTimeSelection;
    /**
     * Obtained once from mapView in initView. initMapView and onCameraChangeFinish return early
     * while it is null.
     */
    private AMap aMap;
    /**
     * Store position in degrees, set when initMapView places the marker.
     */
    private LatLng mBussinessLatLng;
    /**
     * Holds the last data passed to initData and stays null until then, so homeRestraunt does
     * nothing before the first load. setSwitchChange writes auto_push into it on success.
     */
    LogisticsInfo mLogisticsInfo;
    /**
     * Set in initView to the stored bdPhone or to a default string resource. contactBD shows its
     * dialog only when this is non-empty.
     */
    String mContactPhone;
    /**
     * Taken from PoiDeliveryUtils in initData. While it is null, setAutoDelivery returns without
     * sending anything.
     */
    Delivery mDelivery;
    /**
     * Stored store info read in initView. It may be null, and each write-back below checks for
     * that first.
     */
    public PoiInfo mPoiInfo;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (aMap == null) {
            return;
        }
        if (cameraPosition.zoom == aMap.getMaxZoomLevel()) {
            mZoomInImageView.setEnabled(false);
            mZoomInImageView.setImageResource(R.drawable.ic_zoom_in_disable);
        } else if (cameraPosition.zoom == aMap.getMinZoomLevel()) {
            mZoomOutImageView.setEnabled(false);
            mZoomOutImageView.setImageResource(R.drawable.ic_zoom_out_disable);
        } else {
            mZoomInImageView.setEnabled(true);
            mZoomInImageView.setImageResource(R.drawable.ic_zoom_in);
            mZoomOutImageView.setEnabled(true);
            mZoomOutImageView.setImageResource(R.drawable.ic_zoom_out);
        }
    }

    @OnClick(R.id.txtBottomContactBd)
    public void contantBDClick() {
        contactBD();
    }

    /**
     * Builds the smallest bounds containing every point and moves the camera to fit them with a
     * padding of 15. moveToScopeCenter always passes at least the store position as the first
     * point.
     */
    public void movePointsToCenter(Iterable<LatLng> points) {
        LatLngBounds.Builder b;
        b = new LatLngBounds.Builder();
        for (LatLng p : points) {
            b.include(p);
        }
        LatLngBounds bounds = b.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
    }

    /**
     * Draws one scope; color is a color resource id that is resolved here. A solid scope gets a
     * 6-wide outline plus a filled polygon at 20% alpha with zero stroke width. A dashed scope
     * gets only the dotted outline and no fill. A null or empty point list draws nothing.
     */
    private void displayPolygon(List<LogisticsInfo.LogisticScope.ScopePosition> mLogisticScope, int color, boolean isDash) {
        if (mLogisticScope == null || mLogisticScope.size() == 0)
            return;
        int lineColor = getResources().getColor(color);
        // Example: alpha 0.2 gives (int)(0.2 * 255) = 51 = 0x33 in the top byte, so a color
        // 0x00RRGGBB becomes 0x33RRGGBB.
        int fillColor = getColor(0.2f, lineColor);

        int strokeColor = getResources().getColor(R.color.amap_circle_stroke_color);
        aMap.addPolyline(new PolylineOptions().addAll(
                createLatStrokeList(mLogisticScope)).color(lineColor)
                .width(6)
                .setDottedLine(isDash));
        if (!isDash) {
            aMap.addPolygon(new PolygonOptions().addAll(
                    createLatFillList(mLogisticScope)).fillColor(fillColor)
                    .strokeWidth(0).strokeColor(strokeColor));
        }

    }

    /**
     * Converts each position with MapUtils.toLatLng, keeping the order. Unlike
     * createLatStrokeList, it does not repeat the first point.
     */
    private List<LatLng> createLatFillList(List<LogisticsInfo.LogisticScope.ScopePosition> point) {
        List<LatLng> list = new ArrayList<LatLng>();
        for (int i = 0; i < point.size(); i++) {
            list.add(MapUtils.toLatLng(point.get(i)));
        }
        return list;
    }

    /**
     * For three or more points the first point is appended again, so the outline returns to its
     * start; for example A,B,C becomes A,B,C,A. One or two points stay an open line.
     */
    private List<LatLng> createLatStrokeList(List<LogisticsInfo.LogisticScope.ScopePosition> point) {
        List<LatLng> list = new ArrayList<LatLng>();
        for (int i = 0; i < point.size(); i++) {
            list.add(MapUtils.toLatLng(point.get(i)));
        }
        if (point.size() >= 3) {
            list.add(MapUtils.toLatLng(point.get(0)));
        }
        return list;
    }

    /**
     * A null argument leaves the screen unchanged. Otherwise it stores the data and sets the name
     * and switch only when PoiDeliveryUtils has a Delivery. It shows the no-scope text when plan
     * is null or empty, then builds the top tip, the map and the scope list in that order.
     */
    final void initData(LogisticsInfo mLogisticsInfo) {
        if (mLogisticsInfo != null) {
            this.mLogisticsInfo = mLogisticsInfo;
            mDelivery = PoiDeliveryUtils.getDelivery();
            if (mDelivery != null) {
                mTxtDeliveryName.setText(mDelivery.name);
                // An auto_push of 1 checks the switch; any other value unchecks it.
                if (mLogisticsInfo != null && mLogisticsInfo.auto_push == 1) {
                    mSwitch.setChecked(true);
                } else {
                    mSwitch.setChecked(false);
                }
            }
            if (this.mLogisticsInfo.plan == null
                    || this.mLogisticsInfo.plan.size() == 0) {
                txtNoLogisticsScope.setVisibility(View.VISIBLE);
            }
            initTopTip(mLogisticsInfo);
            initMapView(mLogisticsInfo);
            initLogisticScopeItemView(mLogisticsInfo);
        }
    }

    /**
     * Existing rows are removed first, so a reload does not add a second set. Then one
     * LogisticsScopeItemView is added per entry of the map ScopeResources builds from plan, with a
     * running index 0, 1, 2 in the map's iteration order.
     */
    private void initLogisticScopeItemView(LogisticsInfo mLogisticsInfo) {
        Map<Integer, LogisticsInfo.LogisticScope> iconDeliveryScopeMap = ScopeResources.buildIconScopeMap(mLogisticsInfo.plan);
        int index = 0;
        if (llDeliveryScopeItemContainer.getChildCount() != 0)
            llDeliveryScopeItemContainer.removeAllViews();
        for (Map.Entry<Integer, LogisticsInfo.LogisticScope> entry : iconDeliveryScopeMap.entrySet()) {
            LogisticsScopeItemView logisticsScopeItemView = new LogisticsScopeItemView(this, mLogisticsInfo, entry, index);
            llDeliveryScopeItemContainer.addView(logisticsScopeItemView);
            index++;
        }


    }

    /**
     * Draws nothing when the map is missing or either coordinate is null or NaN. Coordinates
     * arrive scaled by one million, so dividing by 1e6 gives degrees; for example 31230000 becomes
     * 31.23.
     */
    private void initMapView(LogisticsInfo mlogisticsInfo) {
        if (aMap == null || mlogisticsInfo == null || mlogisticsInfo.latitude == null || mlogisticsInfo.longitude == null || mlogisticsInfo.latitude.isNaN() || mlogisticsInfo.longitude.isNaN()) {
            return;
        }
        mBussinessLatLng = new LatLng(mlogisticsInfo.latitude / 1e6, mlogisticsInfo.longitude / 1e6);
        // An anchor of (0.5, 1) puts the bottom centre of the icon on the store position.
        aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_business_location_marker))
                        .position(mBussinessLatLng)
        );
        moveToScopeCenter(mlogisticsInfo);
        // Each key of this map is passed to displayPolygon as a color resource id. Each entry
        // therefore draws its effective area solid and filled, and its invalid area dotted, in the
        // same color.
        Map<Integer, LogisticsInfo.LogisticScope> textDeliveryScopeMap = ScopeResources.buildTextScopeMap(mlogisticsInfo.plan);

        for (Map.Entry<Integer, LogisticsInfo.LogisticScope> deliveryScopeEntry : textDeliveryScopeMap.entrySet()) {//轮流绘制配送面
            displayPolygon(deliveryScopeEntry.getValue().effectivePosition, deliveryScopeEntry.getKey(), false);
            displayPolygon(deliveryScopeEntry.getValue().invalidPosition, deliveryScopeEntry.getKey(), true); //绘制虚线
        }
    }

    /**
     * With platform delivery and no crowd delivery, the self-delivery tip is set only if
     * PoiDeliveryUtils asks for it; otherwise the tip keeps its layout state. In every other case
     * the third-party tip is shown, and tapping it goes to OpenPricePromoteListener.
     */
    private void initTopTip(LogisticsInfo mLogisticsInfo) {
        if (!PoiDeliveryUtils.isCrowdDelivery() && PoiDeliveryUtils.hasPlatformDelivery()) {
            if (PoiDeliveryUtils.needsSelfDeliveryTip()) {
                txtTopTipTxt.setText(getString(R.string.self_delivery_phrase));
                StringUtils.setTextDrawable(txtTopTipTxt, R.drawable.ic_delivery, 1);
                txtTopTipTxt.setCompoundDrawablePadding(10);
                rlTopTip.setOnClickListener(new SelfDeliveryTipClickListener(this));
            }
        } else {
            txtTopTipTxt.setText(getString(R.string.third_delivery_pharse));
            StringUtils.setTextDrawable(txtTopTipTxt, R.drawable.ic_out_block_arrow_light_red, 1);
            txtTopTipTxt.setCompoundDrawablePadding(10);
            rlTopTip.setOnClickListener(new OpenPricePromoteListener(this));
        }
    }

    /**
     * Shows progress and starts the request; the DeliveryDataCallback built with this activity
     * receives the result. It runs on create and after a qualifying activity result.
     */
    public void getLogisticsInfo() {
        showProgress(getString(R.string.get_data));
        LogisticsApi.getLogisticsInfo(new DeliveryDataCallback(this));
    }

    /**
     * Must run after ButterKnife.inject because it uses the bound views, and mapView.onCreate must
     * receive the saved state before getMap is called. The map's own zoom controls are turned off
     * because the layout has separate zoom buttons.
     */
    private void initView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            final UiSettings uiSetting = aMap.getUiSettings();
            uiSetting.setZoomControlsEnabled(false);
            aMap.setOnCameraChangeListener(this);
        }
        mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // The delay row appears only when the stored store has isDelayAutoLogistics equal to 1 and
        // PoiDeliveryUtils supports it; then the available delays are fetched. Otherwise the row
        // and its divider are hidden.
        if (null != mPoiInfo && mPoiInfo.isDelayAutoLogistics == 1 && PoiDeliveryUtils.supportsAutoDeliveryTime()) {
            mLlAutoDeliveryTime.setVisibility(View.VISIBLE);
            loadAutoDeliveryTime();
        } else {
            divierAutoDeliveryTime.setVisibility(View.GONE);
            mLlAutoDeliveryTime.setVisibility(View.GONE);
        }

        // Without platform delivery the extra settings are hidden and a fixed self-delivery label
        // is shown. initData may later overwrite that name if a Delivery exists.
        if (!PoiDeliveryUtils.hasPlatformDelivery()) {
            llDeliveryAdditionContainer.setVisibility(View.GONE);
            mTxtDeliveryName.setText("商家自配");
        }
        // With a stored, non-empty bdPhone, the number is that phone and the prefix is the contact
        // string. Otherwise the default phone and the call prefix are used. Both are handed to
        // setColoredText with the destructive color.
        mContactPhone = mPoiInfo != null && !StringUtils.isEmpty(mPoiInfo.bdPhone) ?
                mPoiInfo.bdPhone : getString(R.string.poi_default_phone);
        String prefix = mPoiInfo != null && !StringUtils.isEmpty(mPoiInfo.bdPhone) ?
                getString(R.string.contact_bd) : getString(R.string.call_bd);
        StringUtils.setColoredText(txtBottomContactBd,
                mContactPhone, prefix,
                getResources().getColor(R.color.destructive));

    }

    /**
     * Posts to the delay-info path with no parameters and tags the request with that same path.
     * The response goes to the DeliveryManageActivity$9 object built with this activity.
     */
    private void loadAutoDeliveryTime() {
        this.showProgress("");
        UserStatsPostRequest<?> request = new UserStatsPostRequest<>(ApiHost.buildUrl("api/logistics/auto/delayTimeInfo"), null, new DeliveryManageActivity$9(this));
        request.setTag("api/logistics/auto/delayTimeInfo");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Collects the store position plus every effective and invalid point of every plan entry, all
     * divided by 1e6, and fits the camera to them. Each position's x is used as latitude and its y
     * as longitude. It is called from initMapView after that method's null and NaN checks, and
     * from homeRestraunt.
     */
    private void moveToScopeCenter(LogisticsInfo logisticsInfo) {
        List<LatLng> pointsList = new ArrayList<LatLng>();
        pointsList.add(new LatLng(logisticsInfo.latitude / 1e6, logisticsInfo.longitude / 1e6));
        if (logisticsInfo.plan != null && logisticsInfo.plan.size() > 0) {
            for (int i = 0; i < logisticsInfo.plan.size(); i++) {
                LogisticsInfo.LogisticScope logisticScope = logisticsInfo.plan.get(i);
                if (logisticScope.effectivePosition != null)
                for (LogisticsInfo.LogisticScope.ScopePosition position : logisticScope.effectivePosition) {
                    pointsList.add(new LatLng(position.x / 1e6, position.y / 1e6));
                }
                if (logisticScope.invalidPosition != null)
                for (LogisticsInfo.LogisticScope.ScopePosition position : logisticScope.invalidPosition) {
                    pointsList.add(new LatLng(position.x / 1e6, position.y / 1e6));
                }
            }
        }
        movePointsToCenter(pointsList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_restaurant_logistics_manage);
        ButterKnife.inject(this);
        initView(savedInstanceState);
        getLogisticsInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it; onCreate is forwarded in
        // initView, and the others are forwarded here and in the following methods.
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

    /**
     * Logs an analytics event, then asks for confirmation in a dialog that a tap outside cannot
     * dismiss; placing the call is left to CallContactDialogListener. Without a number, a toast
     * says no phone is registered for the manager.
     */
    public void contactBD() {
        if (!StringUtils.isEmpty(mContactPhone)) {
            Analytics.logEvent(this, "30000028", "click_call_bd_about_delivery", "submit", "", "0");
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage
                    ("联系方式: " + mContactPhone).setPositiveButton
                    ("呼叫", new CallContactDialogListener(this)).setNegativeButton(
                    R.string.cancel, new DismissDialogListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Toast.makeText(this, "对不起,没有登记该业务经理的电话号码",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the chosen delay as delayTime. The field and label change only on success, so after a
     * failure the screen keeps the old value. Progress is hidden on both paths. For example, a
     * time of 15 shows 15 followed by the minutes suffix.
     */
    final void setAutoDeliveryTime(final int time) {
        this.showProgress("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("delayTime", String.valueOf(time));
        UserStatsPostRequest<?> request = new UserStatsPostRequest<>(ApiHost.buildUrl("api/logistics/auto/delayTime/set"), params, new CommonNetListener() {
            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                hideProgress();
            }

            @Override
            public void onSuccess(Object rsp) {
                super.onSuccess(rsp);

                hideProgress();
                mAutoDeliveryTime = time;
                mTvAutoDeliveryTime.setText(mAutoDeliveryTime + "分钟");
            }
        });
        request.setTag("api/logistics/auto/delayTime/set");
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 设置高德地图放大
     */

    @OnClick(R.id.imgZoomInRestraunt)
    void zoomIn() {
        changeCamera(CameraUpdateFactory.zoomIn());
    }

    /**
     * 设置高德地图缩小
     */
    @OnClick(R.id.imgZoomOutRestraunt)
    void zoomOut() {
        changeCamera(CameraUpdateFactory.zoomOut());
    }

    private void changeCamera(CameraUpdate update) {
        // moveCamera applies the zoom step at once, without animation.
        aMap.moveCamera(update);
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * 回到商家位置
     */
    @OnClick(R.id.imgOpenStoreRestraunt)
    void homeRestraunt() {
        // Fits the camera to the store and all scope points, not only the store. It does nothing
        // before initData has stored data.
        if (mLogisticsInfo != null) {
            moveToScopeCenter(mLogisticsInfo);
        }
    }

    int getColor(float alpha, int color) {//改变alpha值
        int zoom = (int) (alpha * 255);
        return (zoom << 24) + color;
    }


    @OnClick(R.id.swichAutoDeliveryRestaurant)
    public void setAutoDelivery() {
        if (mDelivery == null) return;
        final int auto_push;//1是开启自动配送 0是关闭
        if (mSwitch.isChecked()) {
            auto_push = 1;
        } else {
            auto_push = 0;
        }
        if (!PoiDeliveryUtils.isCrowdDelivery() || auto_push != 1) {
            setSwitchChange(auto_push);
        } else {
            setCrowdDelivery(auto_push);
        }
    }

    /**
     * setCancelable(false) and the outside-tap setting force a choice. Cancel goes to
     * SwitchRevertDialogListener, and confirm goes to SwitchChangeDialogListener with the
     * requested value.
     */
    private void setCrowdDelivery(final int auto_push) {
        String msg = getString(R.string.confirm_open_logistics_tip);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.open_logistics_seq)
                .setMessage(msg).setCancelable(false).setNegativeButton(getString(R.string.cancel),
                new SwitchRevertDialogListener(this)).setPositiveButton(getString(R.string.confirm), new SwitchChangeDialogListener(this, auto_push)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Logs the choice and posts autoPush. On success it records the value in mLogisticsInfo and in
     * the logistics JSON of the stored PoiInfo, so the saved copy matches the server.
     */
    final void setSwitchChange(final int autoPush) {
        Analytics.logEvent(this, "30000027", "click_auto_delivery", "submit", String.valueOf(autoPush));
        this.showProgress("请稍等...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("autoPush", String.valueOf(autoPush));
        UserStatsPostRequest<?> request = new UserStatsPostRequest<>(ApiHost.buildUrl("api/logistics/autopush"), params,
                new CommonNetListener() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        super.onError(volleyError);
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        hideProgress();
                        // When reached through setAutoDelivery, mLogisticsInfo is non-null here,
                        // because mDelivery is only set inside initData's non-null branch.
                        mLogisticsInfo.auto_push = autoPush;
                        //当自动派单状态改变时，修改存在本地的poiInfo
                        if (mPoiInfo != null) {
                            Gson gson = new Gson();
                            // Only auto_push is replaced. The Logistics object goes through a
                            // parse and re-serialise round trip, and the other fields keep what
                            // the stored string held.
                            Logistics logistics = gson.fromJson(mPoiInfo.logistics, Logistics.class);
                            logistics.auto_push = autoPush;
                            String logisticStr = gson.toJson(logistics);
                            mPoiInfo.logistics = logisticStr;
                            PreferenceStore.getInstance().put(mPoiInfo);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (!(error instanceof SpecialError)) {
                                Toast.makeText(DeliveryManageActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                                mSwitch.setChecked(autoPush == 1 ? false : true);//退回原样
                            }
                            onError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        request.setTag("api/logistics/autopush");
        RequestManager.getInstance().sendRequest(request);

    }

    /**
     * Without stored store info there is nothing to update. Only the four delivery fields are
     * overwritten; other fields in the stored logistics JSON are kept. The string form and the
     * object form are both updated.
     */
    public void syncPoiInfo(LogisticsInfo logisticsInfo) {
        if (mPoiInfo == null) {
            return;
        }
        Logistics logistics = new Gson().fromJson(mPoiInfo.logistics, Logistics.class);
        logistics.auto_push = logisticsInfo.auto_push;
        logistics.crowd = logisticsInfo.crowd;
        logistics.self_run = logisticsInfo.self_run;
        logistics.third = logisticsInfo.third;
        mPoiInfo.logistics = new Gson().toJson(logistics);
        mPoiInfo.logisticsObj = logistics;
        PreferenceStore.getInstance().put(mPoiInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST && (resultCode == RESULT_OK || resultCode == REFRESH_DELIVERY)) {
            getLogisticsInfo();
        }
    }
}
