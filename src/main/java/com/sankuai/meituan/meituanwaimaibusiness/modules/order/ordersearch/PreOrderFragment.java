/*
 * Pre-order screen: a horizontally scrolling row of date tabs over a ViewPager of order lists.
 * onCreateView splits the seven days starting today into day ranges and builds the tab titles from
 * the same instant. It then wires up the PreOrderPagerAdapter, the page-change listener and the
 * tab listener. selectPage keeps the date row scrolled to the chosen page and reloads that page's
 * PreOrderListFragment. The fields are package-private so the helper adapter and listeners can
 * reach them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import unnamed.DisplayUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.PageTab;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Analytics;
import unnamed.DateUtil;

/**
 * 提前点菜列表主页面 Fragment
 */
public class PreOrderFragment extends BaseFragment {
    private View rootView;
    RLHorizontalScrollView scrollView;
    PageTab pageTab;
    ViewPager viewPager;

    PreOrderPagerAdapter pagerAdapter;

    /**
     * One entry per day starting today, where index i covers local day today + i. All entries stay
     * null if the midnight parse fails.
     */
    DateRange[] dateRanges = new DateRange[7];

    /**
     * 选择日期 index（默认选择今天）
     */
    int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pre_order_main, null);
        scrollView = (RLHorizontalScrollView) rootView.findViewById(R.id.pre_order_main_scroll);
        pageTab = (PageTab) rootView.findViewById(R.id.pre_order_page_tab);

        long currentTime = DateUtil.currentTimeMillis();
        DateRange[] dR = dateRanges;
        try {
            // Local midnight is found by formatting the date without its time and parsing it back
            // with 00:00:00 appended, both in the default time zone.
            String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTime));
            dateStr = dateStr + " 00:00:00";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long tempZeroTime = sdf.parse(dateStr).getTime();

            //七天内的时间范围
            for (int i = 0; i < dR.length; i++) {
                DateRange dateRange = new DateRange();
                // Each range starts at a midnight and ends one second before the next. For i = 1,
                // beginTime is midnight + 86,400,000 ms and endTime is midnight + 172,799,000 ms.
                // The int product peaks at 518,400,000 for i = 6, which is within int range.
                dateRange.beginTime = tempZeroTime + 24 * 60 * 60 * 1000 * i;
                dateRange.endTime = new Date(dateRange.beginTime + 24 * 60 * 60 * 1000 - 1000).getTime();
                dR[i] = dateRange;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        pageTab.setHeaders(createTabItems(currentTime));
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new PreOrderPagerAdapter(this, getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PreOrderPageChangeListener(this));
        pageTab.setTabListener(new PreOrderTabSelectListener(this));
        //默认选择今天展示
        pageTab.setSelection(selectedIndex);
        return rootView;
    }

    /**
     * One tab of type 6 is created per label from PreOrderDateUtils, so the tab count follows the
     * length of that list.
     */
    private static List<TabItem> createTabItems(long currentTime) {
        List<TabItem> tabItems = new ArrayList<TabItem>();

        List<String> dateTitles = PreOrderDateUtils.getDateLabels(currentTime);
        for (int i = 0; i < dateTitles.size(); i++) {
            TabItem tabItem = new TabItem();
            tabItem.title = dateTitles.get(i);
            tabItem.type = 6;
            tabItems.add(tabItem);
        }

        return tabItems;
    }

    /**
     * 滚动日期栏到选中位置，并刷新对应的列表页面
     */
    void selectPage(int position) {
        // Scrolls 60 dp per position, converted to pixels, so position 3 scrolls to 180 dp. The
        // page at that position is then refreshed if the adapter has it.
        scrollView.smoothScrollTo(DisplayUtils.dip2px(getActivity(), position * 60), 0);
        if (pagerAdapter != null && position < pagerAdapter.getCount()) {
            Object item = pagerAdapter.instantiateItem(viewPager, position);
            if (item instanceof PreOrderListFragment) {
                ((PreOrderListFragment) item).refreshTab();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackPage(getActivity(), this.getClass().getSimpleName());
    }

}
