/*
 * Shows today's orders as a ViewPager of tabs whose headers come from the stored PoiInfo's index
 * list, or from three defaults. Each tab's badge tracks static counters held by ReminderManager,
 * OrderSyncManager, RefundNotifier and CompensateCounter. onCreateView injects views, builds the
 * adapter and tabs and registers observers that onDestroyView removes; onStart registers a local
 * broadcast receiver that onStop removes, and onResume recounts the badges. refreshTab and
 * selectTab let a parent refresh the current page or switch tabs. checkWeighted and openWeighted
 * post requests whose listeners call back into parseWeightedTabs and showWeightedDialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.TopTipView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiIndex;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.PostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterHandler;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.RefundNotifier;

/**
 * 今日订单页，各分类订单以Tab展示
 */
public class OrderTodayFragment extends BaseFragment implements TabRefreshable, TabSelectListener {
    @InjectView(R.id.img_wm_git)
    public ImageView mImgGit;
    @InjectView(R.id.fl_server_msg)
    public TopTipView mLlTip;
    @InjectView(R.id.frame_message)
    FrameLayout mFrameImgMessage;
    @InjectView(R.id.room_view)
    ImageView imgMessageNewRemind;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tabs)
    PageTab mPageTab;
    /**
     * Registered in onStart and unregistered in onStop for the count and status actions listed
     * there.
     */
    BroadcastReceiver messageReceiver = new OrderTodayReceiver(this);
    LocalBroadcastManager broadcastManager;
    OrderTodayPagerAdapter pagerAdapter;
    List<TabItem> tabHeaders;
    /**
     * Badge count that initTabs gives only to tabs of type 2 or 3; every other tab starts at 0.
     */
    int highlightCount = 0;
    /**
     * Page that refreshTab refreshes and whose title it records; starts at the first tab.
     */
    int currentTabIndex = 0;
    /**
     * Created in onCreateView, so showWeightedPopup can only run once the view exists.
     */
    private OrderFilterHandler popupWindow;
    private OrderFilterListener popupListener = new OrderTodayPopupListener(this);
    private Observer orderObserver = new OrderTodayDataObserver(this);
    private Observer poiObserver = new OrderTodayRefreshObserver(this);

    /**
     * Linear search for the first header whose badgeStyle equals the given value, returning -1
     * when the list is null, empty or has no match. For example, headers with badgeStyle 1, 4 and
     * 5 and a lookup of 5 give index 2.
     */
    static int findTabIndex(int badgeStyle, List<TabItem> tabHeaders) {
        if (tabHeaders != null && tabHeaders.size() > 0) {
            for (int i = 0; i < tabHeaders.size();i++) {
                if (tabHeaders.get(i).badgeStyle == badgeStyle) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 按type解析返回的条目
     */
    Map<Integer, OrderTodayTabInfo> parseWeightedTabs(JSONArray jsonTabs) {
        // Keyed by each entry's type, so a later entry with the same type replaces an earlier one.
        // Entries that are not JSON objects are skipped after their stack trace prints, and a null
        // array throws before the loop starts.
        Map<Integer, OrderTodayTabInfo> tabs = new HashMap<>();
        for (int i = 0; i < jsonTabs.length(); i++) {
            try {
                JSONObject tObj = jsonTabs.getJSONObject(i);
                OrderTodayTabInfo tab = new OrderTodayTabInfo(this);
                // The entry's type goes into count, its url into title and its msg into subtitle;
                // showWeightedDialog later hands type 3's title to the link listener.
                tab.count = tObj.optInt("type");
                tab.title = tObj.optString("url");
                tab.subtitle = tObj.optString("msg");
                tabs.put(tab.count, tab);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tabs;
    }

    void updateTabBadge(int type, int count) {
        // Badge style 2 is used when the shop has delivery and 3 otherwise; a type with no tab
        // gives index -1.
        if (PoiDeliveryUtils.hasDelivery()) {
            mPageTab.setBadgeCountAndStyle(findTabIndex(type, tabHeaders), count, 2);
            return;
        }
        mPageTab.setBadgeCountAndStyle(findTabIndex(type, tabHeaders), count, 3);
    }

    void showWeightedDialog(Map<Integer, OrderTodayTabInfo> tabs, String msg) {
        // Returns quietly once the fragment is detached, since the dialog needs an activity
        // context.
        if (getActivity() == null) {
            return;
        }
        AlertDialog dialog = DialogUtil.createDialog(getActivity());
        String dialogTitle = "";
        // Types 1, 4 and 5 take precedence: if any is present, the dialog has only a dismiss
        // button and AdApi.fetch runs, even when 2 or 3 are also present. Otherwise types 2 and 3
        // each add their own button beside a cancel button. A map with none of types 1 to 5 shows
        // an empty title and no buttons.
        if (tabs.containsKey(1) || tabs.containsKey(4) || tabs.containsKey(5)) {
            dialogTitle = "您已不能使用排序特权";
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "我知道了", new OrderTodayDismissListener(this));
            AdApi.fetch(getActivity());
        } else if (tabs.containsKey(2) || tabs.containsKey(3)) {
            dialogTitle = "未满足以下开启条件";
            if (tabs.containsKey(2)) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "去开启营业", new PoiStatusClickListener(this));
            }
            if (tabs.containsKey(3)) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "去完善商品",
                        new OrderTodayLinkClickListener(this, tabs.get(3).title));
            }
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new OrderTodayCancelClickListener(this));
        }
        dialog.setTitle(dialogTitle);
        dialog.setMessage(msg);
        dialog.show();
    }

    void refreshPage(int tabIndex) {
        // Ends early when the pager or adapter is missing or the index lies past the last page.
        if (mViewPager == null || pagerAdapter == null || pagerAdapter.getCount() <= tabIndex) {
            return;
        }
        // The adapter hands back the page object for that index. Only a resumed Fragment that also
        // implements TabRefreshable is refreshed; any other page is left alone.
        Object tabObject = pagerAdapter.instantiateItem(mViewPager, tabIndex);
        if (tabObject instanceof TabRefreshable && tabObject instanceof Fragment) {
            if (((Fragment) tabObject).isResumed()) {
                ((TabRefreshable) tabObject).refreshTab();
            }
        }
    }

    final void initTabs() {
        PoiInfo poi = PreferenceStore.getInstance().get(PoiInfo.class);
        // Without stored PoiInfo no tabs are built and tabHeaders keeps its old value, possibly
        // null, which findTabIndex handles by returning -1.
        if (poi == null) {
            return;
        }
        List<PoiIndex> remote = poi.poiIndexList;
        List<TabItem> tabItems = new ArrayList<>();
        if (remote != null && remote.size() > 0) {
            for (PoiIndex p : remote) {
                // This local count shadows the field. Only types 2 and 3 take the field's value:
                // with highlightCount 3, a type-2 tab starts at 3 and a type-1 tab at 0.
                int highlightCount = 0;
                if (p.type == 2 || p.type == 3) {
                    highlightCount = this.highlightCount;
                }
                tabItems.add(new TabItem(p.name, highlightCount,
                        7, PoiIndex.getResourceAsType(p.type), p.type));
            }
        } else {
            // With no remote index list, three default tabs are used: new orders (type 1),
            // reminders (type 4) and refunds (type 5).
            tabItems.add(new TabItem("新订单", 0, 7,
                 PoiIndex.getResourceAsType(1), 1));
            tabItems.add(new TabItem("催单", 0, 7,
                 PoiIndex.getResourceAsType(4), 4));
            tabItems.add(new TabItem("退款", 0, 7,
                 PoiIndex.getResourceAsType(5), 5));
        }
        // tabHeaders must be set before refreshTabCounts, whose badge lookups search it; the tab
        // strip and the adapter get the same list.
        tabHeaders = tabItems;
        mPageTab.setHeaders(tabHeaders);
        pagerAdapter.setTabs(tabHeaders);
        refreshTabCounts();
    }

    final void showWeightedPopup() {
        // Queries the filter count with 6 when the shop has delivery and 2 otherwise; popupWindow
        // exists because onCreateView runs before onStart calls this.
        if (PoiDeliveryUtils.hasDelivery()) {
            popupWindow.queryFilterCount(6);
        } else {
            popupWindow.queryFilterCount(2);
        }
    }

    private void refreshTabCounts() {
        // Each count is read from a static value owned by another class, and its badge style
        // equals the tab type (4, 1, 5, 6). A type with no tab gives index -1.
        int reminderCount = ReminderManager.reminderCount;

        mPageTab.setBadgeCountAndStyle(findTabIndex(4, tabHeaders),
                reminderCount, 4);

        int newOrderCount = OrderSyncManager.getLastOrderCount();
        mPageTab.setBadgeCountAndStyle(findTabIndex(1, tabHeaders),
                newOrderCount, 1);

        int refundCount = RefundNotifier.getRefundCount();
        mPageTab.setBadgeCountAndStyle(findTabIndex(5, tabHeaders),
                refundCount, 5);

        int compensateCount = CompensateCounter.compensateCount;
        mPageTab.setBadgeCountAndStyle(findTabIndex(6, tabHeaders),
                compensateCount, 6);

        Logger.log("Update tab count in OrderToday, newOrderCount:" + newOrderCount +
                ", reminderCount:" + reminderCount + ", refundCount:" + refundCount +
                ", compensateCount:" + compensateCount);

        // Each badge update is followed by a tip refresh, so the TopTipView redraws with the
        // counts.
        refreshTip();
    }

    final void refreshTip() {
        // mLlTip is null after ButterKnife.reset in onDestroyView, and getActivity is null once
        // the fragment is detached; either one ends the call.
        if (getActivity() == null || mLlTip == null) {
            return;
        }
        mLlTip.refresh();
    }

    /**
     * 刷新上方营销入口
     */
    final void refreshGitIcon() {
        PoiInfo poi = PreferenceStore.getInstance().get(PoiInfo.class);
        if(poi == null) {
            return;
        }

        // The icon shows only when weightedStatus is NO_WEIGHTED or HAS_WEIGHTED and the shop
        // state is SHOP_ONLINE_STATE_ON. NO_WEIGHTED picks the permission image and HAS_WEIGHTED
        // the event image. Every other case hides it with INVISIBLE, which keeps its layout space.
        if (PoiInfo.NO_WEIGHTED == poi.weightedStatus || PoiInfo.HAS_WEIGHTED == poi.weightedStatus ) {
            if (PoiInfo.SHOP_ONLINE_STATE_ON == poi.valid) {
                mImgGit.setVisibility(View.VISIBLE);
                if (PoiInfo.NO_WEIGHTED == poi.weightedStatus) {
                    mImgGit.setImageResource(R.drawable.btn_shop_notice_top_permission);
                } else {
                    mImgGit.setImageResource(R.drawable.btn_shop_notice_top_explodingevent);
                }
            } else {
                mImgGit.setVisibility(View.INVISIBLE);
            }
        } else {
            mImgGit.setVisibility(View.INVISIBLE);
        }

        // Click listeners are attached whether or not the icon is visible, and the message frame's
        // listener keeps the PoiInfo read at this call.
        mImgGit.setOnClickListener(new OrderTodayWeightedClickListener(this));

        mFrameImgMessage.setOnClickListener(new OrderTodayMessageCenterClickListener(this, poi));
    }

    void checkWeighted() {
        // Pairs with hideLoading in WeightedCheckListener, whose callbacks all call it while the
        // fragment is attached.
        showLoading("加载中...");
        WeightedCheckListener listener = new WeightedCheckListener(this);
        UserStatsPostRequest request = new UserStatsPostRequest<>(ApiHost.getBaseUrl()
                + "api/poi/v5/new/weighted/check", null, listener);
        request.setTag("api/poi/v5/new/weighted/check");
        RequestManager.getInstance().sendRequest(request);
    }

    void openWeighted() {
        // Same flow as checkWeighted against the opening endpoint; WeightedOpenListener hides the
        // loading state and, on success, schedules a POI sync.
        showLoading("加载中...");
        WeightedOpenListener listener = new WeightedOpenListener(this);
        PostRequest request = new UserStatsPostRequest<>(ApiHost.getBaseUrl()
                + "api/poi/v5/new/weighted", null, listener);
        request.setTag("api/poi/v5/new/weighted");
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    public final void selectTab(int messageStyle) {
        if (mViewPager == null) {
            return;
        }
        int index = 0;
        // Message styles 11 to 16 map to tab types 1 to 6. Every other style, including those
        // above 19, falls from default into case 11 and selects the type-1 tab. For example, 15
        // selects the type-5 tab and 21 the type-1 tab.
        switch (messageStyle) {
            default:
            case 11:
                index = findTabIndex(1, tabHeaders);
                break;
            case 12:
                index = findTabIndex(2, tabHeaders);
                break;
            case 13:
                index = findTabIndex(3, tabHeaders);
                break;
            case 14:
                index = findTabIndex(4, tabHeaders);
                break;
            case 15:
                index = findTabIndex(5, tabHeaders);
                break;
            case 16:
                index = findTabIndex(6, tabHeaders);
                break;
        }
        mViewPager.setCurrentItem(index);
        // Styles above 19 are also passed on to the pager's primary page after the switch.
        if (messageStyle > 19) {
            Object currentObj = pagerAdapter.getPrimaryItem();
            if (currentObj instanceof TabSelectListener) {
                ((TabSelectListener) currentObj).selectTab(messageStyle);
            } else {
                // When the primary page is not a TabSelectListener yet, a task posted 20 ms later
                // on the tab strip retries with the same index and style.
                final int tIndex = index;
                final int tm = messageStyle;
                // 当前页不是TabSelectListener时，延迟执行
                mPageTab.postDelayed(new OrderTodayPageRefreshTask(this, tIndex, tm), 20);
            }
        }
    }

    @Override
    public final void refreshTab() {
        // Ignored unless the fragment is resumed, so a stopped or hidden instance does no work.
        if (!isResumed()) {
            return;
        }
        refreshTabCounts();
        refreshPage(currentTabIndex);
        // The size check covers a null header list and a currentTabIndex past its end.
        if (tabHeaders != null && tabHeaders.size() > currentTabIndex) {
            Logger.debug("CURRENT_FRAGMENT", tabHeaders.get(currentTabIndex).title);
            AppApplication.currentFragmentName = tabHeaders.get(currentTabIndex).title;
        }
        // Each refresh also schedules a PoiDeliveryUtils sync for the activity.
        PoiDeliveryUtils.scheduleSync(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used.
        View rootView = inflater.inflate(R.layout.fragment_order_today, null);
        ButterKnife.inject(this, rootView);
        // The adapter must exist before initTabs hands it the tab list, and the views must already
        // be injected because initTabs uses mPageTab.
        pagerAdapter = new OrderTodayPagerAdapter(this, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        initTabs();
        mPageTab.setTabListener(new OrderTodayTabListener(this));
        mViewPager.setOnPageChangeListener(new OrderTodayPageChangeListener(this));
        popupWindow = new OrderFilterHandler();
        popupWindow.setOrderFilterListener(popupListener);

        mLlTip.setTipViewType(TopTipView.TYPE_ORDER_TODAY);
        refreshGitIcon();

        // Both observers are removed in onDestroyView, before ButterKnife.reset nulls the injected
        // views.
        PreferenceStore.getInstance().registerObserver(PoiInfo.class, poiObserver);
        DBManager.getInstance().registerObserver(Order.class, orderObserver);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        PreferenceStore.getInstance().unregisterObserver(PoiInfo.class, poiObserver);
        DBManager.getInstance().unregisterObserver(Order.class, orderObserver);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // ReminderManager is set up on first resume with the stored reminder times, which default
        // to 0.
        if (ReminderManager.instance == null) {
            Integer times = (Integer) PreferenceStore.getInstance().get("pref_key_reminder_times", Integer.valueOf(0));
            ReminderManager.init(activity, times);
        }

        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // A sync is needed when no PoiInfo is stored, the shop is in a prepare or ready-on state,
        // or the weighted status is one of the three listed values.
        boolean needPoiSync = poiInfo == null ||
                PoiInfo.SHOP_ONLINE_STATE_PREPARE == poiInfo.valid ||
                PoiInfo.SHOP_ONLINE_STATE_READY_ON == poiInfo.valid ||
                PoiInfo.NO_WEIGHTED == poiInfo.weightedStatus ||
                PoiInfo.HAS_WEIGHTED == poiInfo.weightedStatus ||
                PoiInfo.WEIGHTED_OUT_OF_DATE_IN_7_DAY == poiInfo.weightedStatus;
        if (needPoiSync) {
            PoiDeliveryUtils.scheduleSync(this.getActivity());
        }

        // Counts are read again on every resume, since broadcasts only arrive between onStart and
        // onStop.
        refreshTabCounts();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshTip();
        // The receiver is registered here and removed in onStop, so changes made while stopped are
        // picked up only by onResume's recount.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_reminder_updated");
        intentFilter.addAction("com.sankuai.meituan.meituanwaimaibusiness.ACTION_NEW_ORDER_COUNT_CHANGED");
        intentFilter.addAction("com.sankuai.meituan.meituanwaimaibusiness.ACTION_REFUND_ORDER_COUNT_CHANGED");
        intentFilter.addAction("com.sankuai.meituan.meituanwaimaibusiness.ACTION_COMPENSATE_ORDER_COUNT_CHANGED");
        intentFilter.addAction("com.sankuai.meituan.meituanwaimaibusiness.ACTION_MESSAGE_COUNT_CHANGED");
        intentFilter.addAction("action_no_refund_order_updated");
        intentFilter.addAction("action_online_changed");

        broadcastManager.registerReceiver(messageReceiver, intentFilter);
        // Runs on every start, so the filter count is queried again each time the fragment becomes
        // visible.
        showWeightedPopup();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers an onStop with no earlier onStart having set broadcastManager.
        if (broadcastManager != null && messageReceiver != null) {
            broadcastManager.unregisterReceiver(messageReceiver);
        }
    }
}
