/*
 * Shows a day's orders in three swipeable pages, with PageTab headers over a ViewPager, and a date
 * label that opens a calendar popup. Picking a day goes through setSelectedDate, which updates the
 * label and the calendar and then asks OrderDayPagerAdapter to rebuild the pages for the new date.
 * Swipes, header taps and selectTab all drive the ViewPager, and DatePageChangeListener then
 * refreshes the chosen page through loadPage. refreshTab refreshes the tip bar and the calendar,
 * moves a rolled-over day to today and reloads the current page. The helper listener classes reach
 * the package-private fields directly.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabRefreshable;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabSelectListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.view.TopTipView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CellClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateUtil;
import unnamed.Logger;

/**
 * 指定某一天扫描订单
 */
public class OrderFindFragment extends BaseFragment implements TabRefreshable, TabSelectListener {

    /**
     * Created with the fragment and attached to the calendar popup in onCreateView.
     */
    private CellClickListener cellClickListener = new CalendarSelectListener(this);

    private TextView dateView;

    private TextView preOrderView;

    private TextView searchView;

    CalendarPopupWindow calendarPopup;

    PageTab pageTab;

    List<TabItem> tabItems;

    ViewPager viewPager;

    OrderDayPagerAdapter pagerAdapter;

    /**
     * 选择日期信息
     */
    Date selectedDate;

    /**
     * Time at which selectedDate was last set, so refreshTab can tell a day rollover apart from a
     * past day that was picked on purpose.
     */
    long selectedAtMillis;

    /**
     * Index of the page selected last; DatePageChangeListener updates it and measures jump
     * distances from it.
     */
    int currentPage = 0;

    private TopTipView topTipView;

    /**
     * Does nothing when the new date falls on the same calendar day as the current one, so
     * re-picking a day keeps the existing pages. It needs dateView, calendarPopup and pagerAdapter
     * to be set, which onCreateView does before its first call.
     */
    void setSelectedDate(Date date) {
        if (selectedDate == null || !DateUtil.isSameDay(date.getTime(), selectedDate.getTime())) {
            selectedDate = date;
            selectedAtMillis = DateUtil.currentTimeMillis();
            // The MM.dd pattern shows 5 March, for example, as 03.05.
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            dateView.setText(format.format(date));
            Logger.log("OrderFindFragment: click calendar " + format.format(date));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            calendarPopup.setDisplayDate(calendar);
            // Makes OrderDayPagerAdapter drop the fragments of other days and rebuild all three
            // pages.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    void loadPage(int index) {
        if (pagerAdapter != null && index < pagerAdapter.getCount()) {
            // instantiateItem returns the fragment already held for this position or creates one;
            // only a resumed page is refreshed.
            Object fragment = pagerAdapter.instantiateItem(viewPager, index);
            if (fragment instanceof TabRefreshable && fragment instanceof Fragment) {
                Fragment f = (Fragment) fragment;
                if (f.isResumed()) {
                    ((TabRefreshable) fragment).refreshTab();
                }
            }
        }
    }

    private void refreshTip() {
        // This guard lets the method run from lifecycle callbacks and refreshTab before the view
        // exists or after the fragment is detached.
        if (getActivity() == null || topTipView == null) {
            return;
        }
        topTipView.refresh();
    }

    @Override
    public final void selectTab(int index) {
        if (viewPager != null) {
            // Tab codes 17, 18 and 19 pick pages 0, 1 and 2; any other code leaves page 0.
            int selection = 0;
            switch (index) {
                case 17:
                    selection = 0;
                    break;
                case 18:
                    selection = 1;
                    break;
                case 19:
                    selection = 2;
                    break;
            }
            viewPager.setCurrentItem(selection);
            // 0x13 is 19, so only codes above the page codes are forwarded; for example, code 25
            // shows page 0 and passes 25 on. If the primary page does not take tab selections, the
            // call is retried after 20 ms against the fragment at that position.
            if (index > 0x13) {
                Object object = pagerAdapter.getPrimaryItem();
                if (object instanceof TabSelectListener) {
                    ((TabSelectListener) object).selectTab(index);
                } else {
                    pageTab.postDelayed(new PageSelectRunnable(this, selection, index), 20);
                }
            }
        }
    }

    @Override
    public final void refreshTab() {
        // The whole refresh is skipped while the fragment is not resumed.
        if (!isResumed()) {
            return;
        }
        refreshTip();
        if (calendarPopup != null) {
            calendarPopup.refresh();
        }
        // Once the day rolls over, a selection that was the current day when made is reset to the
        // current day, which rebuilds the pages. A past day picked on purpose is kept.
        if (selectedDate != null && DateUtil.isSameDay(selectedDate.getTime(), selectedAtMillis)
                && !DateUtil.isToday(selectedDate.getTime())) {
            // Example: a day chosen at 23:50 on day D has selectedAtMillis on D as well. At 00:10
            // on D+1 that day is no longer today, so the selection moves to D+1. A day D-3 chosen
            // on D fails the first test and is kept.
            setSelectedDate(new Date(DateUtil.currentTimeMillis()));
        }
        // This runs after any date reset, so the current page loads for the final date.
        loadPage(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_find, null);

        dateView = (TextView) view.findViewById(R.id.text_date);
        dateView.setOnClickListener(new OrderFindClickListener(this));
        searchView = (TextView) view.findViewById(R.id.text_title_search);
        searchView.setOnClickListener(new OrderFindClickListener(this));
        preOrderView = (TextView) view.findViewById(R.id.text_pre_order);
        preOrderView.setOnClickListener(new OrderFindClickListener(this));


        //当弹出菜单后，可以点击其它任意位置关闭菜单
        calendarPopup = new CalendarPopupWindow(getActivity());
        calendarPopup.setCellClickListener(cellClickListener);


        pageTab = (PageTab) view.findViewById(R.id.page_tab);
        // Three headers, one for each adapter page and in the same order, all of type 5.
        tabItems = new ArrayList<TabItem>();
        TabItem tabItem = new TabItem();
        tabItem.title = "进行中";
        tabItem.type = 5;
        tabItems.add(tabItem);

        tabItem = new TabItem();
        tabItem.title = "已完成";
        tabItem.type = 5;
        tabItems.add(tabItem);

        tabItem = new TabItem();
        tabItem.title = "已取消";
        tabItem.type = 5;
        tabItems.add(tabItem);

        pageTab.setHeaders(tabItems);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The adapter is created before the first setSelectedDate because that call notifies it;
        // the ViewPager only receives the adapter afterwards.
        pagerAdapter = new OrderDayPagerAdapter(this, getChildFragmentManager());
        // selectedDate is still null here, so this call always sets today and fills in the label.
        setSelectedDate(new Date(DateUtil.currentTimeMillis()));


        viewPager.setAdapter(pagerAdapter);
        // Swipes go to DatePageChangeListener. Header taps go to OrderTabSelectListener, which
        // only moves the ViewPager and so leads to the same page-change path.
        viewPager.setOnPageChangeListener(new DatePageChangeListener(this));
        pageTab.setTabListener(new OrderTabSelectListener(this));

        topTipView = (TopTipView) view.findViewById(R.id.top_tip_view);
        // The flags are combined with bitwise OR, so all five tip types are enabled together.
        topTipView.setTipViewType(TopTipView.TIP_PRINTER | TopTipView.TIP_PUSH | TopTipView.TIP_SOUND | TopTipView.TIP_NETWORK | TopTipView.TIP_NOTIFICATION);
        refreshTip();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tip bar is refreshed again on start and resume, so it reflects state that changed
        // while the screen was hidden.
        refreshTip();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTip();
    }
}
