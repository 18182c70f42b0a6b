/*
 * Shows the settings tab: store header, app version, notification-sound state, a print-related
 * toggle, and rows that open other screens, web pages, dialogs or logout. Store switching runs as
 * a chain: changeRestaurant lists the other stored stores, a pick leads to requestChangePoi, its
 * ChangePoiListener calls loadPoiInfo, and ChangePoiInfoListener saves the new store. Requests are
 * tagged with the fragment's toString so that onDestroyView can cancel them. Visibility of the
 * optional rows is recomputed from PreferenceStore in onStart and refreshTab.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingConfig;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.control.update.UpdateChecker;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.FeedbackSenderActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount.MyAccountActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiHeaderView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.RestaurantActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.jraf.android.backport.switchwidget.Switch;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.PreferenceStore;
import unnamed.ChannelHelper;
import unnamed.PhoneValidator;

public class SettingFragment extends BaseFragment implements TabRefreshable {

    /**
     * Snapshot of the stored stores, taken in onCreateView. refreshVisibility reads its size, so
     * it must be set before onStart or refreshTab runs.
     */
    List<Poi> pois;
    @InjectView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @InjectView(R.id.tv_notify_state)
    TextView mTvNotifyState;
    @InjectView(R.id.switch_expand_food_info)
    Switch mSwitchExpandFoodInfo;
    @InjectView(R.id.expand_info)
    View mExpandInfoView;

    @InjectView(R.id.ll_exchange_restaurant)
    LinearLayout llExchangeRestaurant;
    /**
     * Set in onStart from PreferenceStore; onClickContactBd does nothing while it is null.
     */
    PoiInfo poiInfo;
    @InjectView(R.id.divider_expand_foodinfo)
    View mDividerExpandFoodinfo;

    @InjectView(R.id.ll_self_in)
    View mSelfIn;
    @InjectView(R.id.rl_poi_info)
    PoiHeaderView mRlPoiInfo;
    @InjectView(R.id.ll_center_service)
    LinearLayout mLlCenterService;
    @InjectView(R.id.divider_service)
    View mDividerService;
    /**
     * Registered in onCreateView and unregistered in onDestroy, so it outlives the view between
     * those two calls.
     */
    private final BroadcastReceiver bluetoothStatusReceiver = new BluetoothStatusReceiver(this);
    /**
     * refreshTab posts message 1 here, and onDestroyView removes any message still pending.
     */
    private Handler refreshHandler = new RefreshHandler(this);
    /**
     * A new observer is made in each onStart and unregistered in onStop, so PoiInfo updates reach
     * the fragment only while it is started.
     */
    private Observer poiInfoObserver;

    /**
     * 切换门店
     */
    static void requestChangePoi(SettingFragment fragment, Poi poi) {
        // The tag is the fragment's toString, which lets onDestroyView cancel this request. Only
        // ChangePoiListener's onSuccess continues the switch.
        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/poi/v5/changeWmPoi", String.class)
                .setListener(new ChangePoiListener(fragment, fragment.getActivity(), poi)).setTag(fragment.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 加载切换后门店的信息
     */
    static void loadPoiInfo(SettingFragment fragment, Poi poi) {
        // ChangePoiInfoListener hides this indicator on both success and error.
        fragment.showLoading("正在加载数据");
        AdApi.requestPoiInfo(String.valueOf(poi.id), fragment.toString(),
                new ChangePoiInfoListener(fragment, fragment.getActivity(), poi));
    }

    private void refreshVisibility() {

        User user = PreferenceStore.getInstance().get(User.class);
        boolean selfOpen = false;
        if (user != null) {
            selfOpen = user.getSelfOpen();
        }

        if (selfOpen) {
            mSelfIn.setVisibility(View.VISIBLE);
        } else {
            mSelfIn.setVisibility(View.GONE);
        }

        // With zero or one stored store there is nothing to switch to, so the row is hidden; with
        // two, the dialog would list one.
        if (pois.size() <= 1) {
            llExchangeRestaurant.setVisibility(View.GONE);
        } else {
            llExchangeRestaurant.setVisibility(View.VISIBLE);
        }

        // The value defaults to 0 when the key is absent. Only 1 shows the service row together
        // with its divider; any other value hides both.
        int shopCenterService = (Integer) PreferenceStore.getInstance().get("key_shop_center_switch", 0);
        if (shopCenterService == 1) {
            mLlCenterService.setVisibility(View.VISIBLE);
            mDividerService.setVisibility(View.VISIBLE);
        } else {
            mLlCenterService.setVisibility(View.GONE);
            mDividerService.setVisibility(View.GONE);
        }
    }

    final void refreshExpandInfo() {
        // Only connection type 3 shows the expand option and its divider; any other type hides
        // both.
        if (PrintConnectionManager.getInstance().getConnectionType() == 3) {
            mExpandInfoView.setVisibility(View.VISIBLE);
            mDividerExpandFoodinfo.setVisibility(View.VISIBLE);
        } else {
            mExpandInfoView.setVisibility(View.GONE);
            mDividerExpandFoodinfo.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshTab() {
        refreshExpandInfo();
        // Removing any pending message 1 before posting collapses rapid calls. Three refreshTab
        // calls 100 ms apart send one message, 300 ms after the last call.
        refreshHandler.removeMessages(1);
        refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(1), 300);
        // 刷新状态
        refreshVisibility();
    }

    @OnClick(R.id.ll_exchange_restaurant)
    void changeRestaurant() {

        if(getActivity() == null){
            return;
        }

        List<Poi> pois1 = (List<Poi>) PreferenceStore.getInstance().getList(Poi.class);

        // The copy lets the removals below leave the list returned by PreferenceStore untouched.
        List<Poi> pois2 = new ArrayList<>();

        pois2.addAll(pois1);

        Poi currentPoi = PreferenceStore.getInstance().get(Poi.class);

        if(currentPoi != null){
            // List.remove(Object) drops only the first element equal to the current store.
            pois2.remove(currentPoi);
        }

        // Unnamed stores are dropped before the titles are built, so titles[i] names pois2.get(i);
        // PoiSelectListener receives this same filtered list.
        for (Iterator<Poi> iterator = pois2.iterator(); iterator.hasNext(); ) {
            Poi item = iterator.next();
            if (item.poiName == null) {
                iterator.remove();
            }
        }

        int length = pois2.size();
        // If every stored store is filtered out, the dialog opens with no items and only the
        // cancel button.
        String[] titles = new String[length];
        for (int i = 0; i < length; i++) {
            titles[i] = pois2.get(i).poiName;
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.label_restaurant_chose)).setItems(titles,
                new PoiSelectListener(this, pois2))
                .setNegativeButton(getString(R.string.label_cancel), new ChangeRestaurantCancelListener(this))
                .setCancelable(true).create();
        dialog.show();

        Analytics.logEvent(getActivity(), "30000173", "change_restaurant");
    }

    @OnClick(R.id.ll_checkout)
    void checkUpdate() {

        if(getActivity() == null){
            return;
        }

        UpdateChecker updateChecker = new UpdateChecker(getActivity(), true);
        updateChecker.check();
    }

    @OnClick(R.id.rl_cureent_account)
    void goToCurrentAccount() {

        if(getActivity() == null){
            return;
        }

        startActivity(new Intent(getActivity(), MyAccountActivity.class));
    }

    @OnClick(R.id.rl_feedback)
    void goToFeedback() {

        if(getActivity() == null){
            return;
        }

        startActivity(new Intent(getActivity(), FeedbackSenderActivity.class));
    }

    /**
     * 打开提示音设定界面
     */
    @OnClick(R.id.rl_notify_setting)
    void goToNoticeSetting() {

        if(getActivity() == null){
            return;
        }

        Analytics.logEvent(getActivity(), "30000032", "click_notify_activity", "click");
        startActivity(new Intent(getActivity(), SoundSettingsActivity.class));
    }

    /**
     * 打开打印设置界面
     */
    @OnClick(R.id.rl_print_setting)
    void goToPrintSetting() {

        if(getActivity() == null){
            return;
        }

        startActivity(new Intent(getActivity(), PrintSettingActivity.class));
    }

    /**
     *  餐馆详情页
     */
    @OnClick(R.id.rl_restaurant_info)
    void goToRestaurant(){

        if(getActivity() == null){
            return;
        }

        startActivity(new Intent(getActivity(), RestaurantActivity.class));
        Analytics.logEvent(getActivity(), "30000174", "click_restaurant_info");
    }

    /**
     * 商户入驻
     */
    @OnClick(R.id.ll_self_in)
    void goToSelfIn() {

        if(getActivity() == null){
            return;
        }

        String url = PollingConfig.getSelfInUrl();
        // With no configured URL, the tap does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        String channel = ChannelHelper.getValue(getActivity(), "mtchannel");
        // The source is "8" alone when no channel value is found, otherwise "8" followed by the
        // channel; for a channel "abc" it is "8abc".
        if (TextUtils.isEmpty(channel)) {
            params.put("source", "8");
        } else {
            params.put("source", "8" + channel);
        }

        url = PhoneValidator.appendQueryParams(url, params);
        Navigator.openWebPage(getActivity(), url);

    }

    @OnClick(R.id.ll_center_service)
    void goToService(){

        if(getActivity() == null){
            return;
        }

        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);

        // The query carries the user id and the system and app name and version; the URL itself
        // comes from ApiHost.
        Map<String, Object> params = new HashMap<>();

        params.put("userId", AccountManager.getUserId());
        params.put("sysName", "Android");
        params.put("sysVer", StatsConstants.sysVersion);
        params.put("appName", StatsConstants.appName);
        params.put("appVer", StatsConstants.appVersion);

        String url = ApiHost.getCustomerServiceUrl();
        url = PhoneValidator.appendQueryParams(url, params);

        // These two extras are the only input BaseWebViewActivity receives here: the finished URL
        // and add_login_info set to false.
        intent.putExtra("add_login_info", false);
        intent.putExtra("url", url);

        startActivity(intent);

    }

    @OnClick(R.id.tv_logout)
    void logout() {

        if(getActivity() == null){
            return;
        }

        PreferenceStore.getInstance().put("key_logout_by_user", true);
        AccountManager.logout(getActivity(), null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.inject(this, root);

        // Shows the app label, then "V", then the version; for version 3.2 the text ends in
        // "V3.2".
        mTvCurrentVersion.setText(getString(R.string.meituan_manager) + "V" + StatsConstants.appVersion);

        // The preference defaults to true when unset, the same default that setExpandFoodInfo
        // uses.
        mSwitchExpandFoodInfo.setChecked((Boolean) PreferenceStore.getInstance().get("pref_expand_switch", true));

        IntentFilter filter = new IntentFilter();
        // 设备断开
        filter.addAction("action_bluetooth_status_disconnect");
        // 设备连上
        filter.addAction("action_bluetooth_status_connected");
        getActivity().registerReceiver(bluetoothStatusReceiver, filter);

        // Read only once per view creation. Later changes to the stored list show up only when the
        // view is created again.
        pois = (List<Poi>) PreferenceStore.getInstance().getList(Poi.class);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(bluetoothStatusReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消Handler的消息
        refreshHandler.removeMessages(1);
        // 取消网络请求
        RequestManager.getInstance().cancelRequests(this.toString());
    }

    @Override
    public void onStart() {
        super.onStart();

        // 餐馆信息
        poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo != null) {
            // When no store info is stored, the header is left as it was.
            mRlPoiInfo.bind(poiInfo);
        }

        poiInfoObserver = new PoiInfoObserver(this);
        PreferenceStore.getInstance().registerObserver(PoiInfo.class, poiInfoObserver);

        // 设置通知音设置状态
        if (PollingController.isVolumeOnAndNormal()) {
            mTvNotifyState.setText("正常");
            mTvNotifyState.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvNotifyState.setText("异常");
            mTvNotifyState.setTextColor(getResources().getColor(R.color.red));
        }

        refreshExpandInfo();
        refreshVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (poiInfoObserver != null) {
            PreferenceStore.getInstance().unregisterObserver(PoiInfo.class, poiInfoObserver);
        }
    }

    @OnClick(R.id.switch_expand_food_info)
    void setExpandFoodInfo() {
        // Toggles by reading the stored value with default true and writing its negation. The
        // switch is then set from the store, not from its own toggled state. For example, a stored
        // true becomes false and the switch is unchecked.
        boolean as = (Boolean) PreferenceStore.getInstance().get("pref_expand_switch", true);

        PreferenceStore.getInstance().put("pref_expand_switch", !as);

        mSwitchExpandFoodInfo.setChecked((Boolean) PreferenceStore.getInstance().get("pref_expand_switch", true));
    }

    /**
     * 联系BD
     */
    @OnClick(R.id.ll_shang_hu_yun_ying)
    void onClickContactBd() {

        // poiInfo is needed for the phone number shown in the dialog, so nothing opens until
        // onStart has loaded it.
        if(getActivity() == null || poiInfo == null){
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setMessage("呼叫: " + poiInfo.bdPhone)
                .setPositiveButton("呼叫", new CallBdListener(this))
                .setNegativeButton(R.string.label_cancel, new ContactBdCancelListener(this))
                .create().show();
    }
}
