/*
 * Supplies the three order-list pages of OrderFindFragment for the day held in its selectedDate
 * field. getItem builds a fresh fragment for each position, with a filter code and the date in its
 * arguments. It picks the today list or the history list depending on whether that date is today.
 * When the date changes, notifyDataSetChanged first removes child fragments holding another date
 * and then lets the ViewPager rebuild, since getItemPosition reports every page as gone.
 * setPrimaryItem records the visible page so OrderFindFragment.selectTab can forward a tab code to
 * it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.HistoryOrderListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.OrderAcceptedFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.OrderFilterListFragment;

import unnamed.DateUtil;
import unnamed.Logger;

/**
 * 根据传入的日期加载指定的订单数据。
 */
final class OrderDayPagerAdapter extends FragmentPagerAdapter {

    final OrderFindFragment orderFindFragment;
    private FragmentManager fragmentManager;
    /**
     * Last object passed to setPrimaryItem; it stays null until the ViewPager first calls that
     * method.
     */
    private Object primaryItem;

    public OrderDayPagerAdapter(OrderFindFragment orderFindFragment, FragmentManager fm) {
        super(fm);
        this.orderFindFragment = orderFindFragment;
        this.fragmentManager = fm;
    }


    public final Object getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public final int getCount() {
        // Fixed at three pages, matching the three headers that OrderFindFragment gives its
        // PageTab.
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        boolean historyPage = false;
        // Positions 0, 1 and 2 map to filter codes 1, 13 and 14; any position above 1 falls
        // through to 14.
        if (position == 0) {
            bundle.putInt("filter", 1);
        } else if (position == 1) {
            bundle.putInt("filter", 13);
        } else {
            bundle.putInt("filter", 14);
        }
        bundle.putSerializable("date", orderFindFragment.selectedDate);
        // A null date counts as today, so before any date is set every page is an
        // OrderAcceptedFragment with a null date argument.
        if (orderFindFragment.selectedDate == null || DateUtil.isToday(orderFindFragment.selectedDate.getTime())) {
            historyPage = false;
        } else {
            historyPage = true;
        }
        Fragment fragment = null;
        if (historyPage) {
            fragment = new HistoryOrderListFragment();
        } else {
            fragment = new OrderAcceptedFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final long getItemId(int position) {
        // The default FragmentPagerAdapter id is the position itself, so a page's fragment tag
        // stays the same across dates.
        return super.getItemId(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public final void notifyDataSetChanged() {
        // FragmentPagerAdapter reuses any fragment already in the manager under a page's tag and
        // only calls getItem when none is found. Fragments for the old date must therefore be
        // removed here first, so that getItem runs again with the new date.
        if (fragmentManager.getFragments() != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment == null) {
                    Logger.log("fragment no longer exists");
                    continue;
                }
                //设置的查询日期和 fragment 中的日期不一致，进行移除
                if (!(((OrderFilterListFragment) fragment).getDate() != null && DateUtil.isSameDay(orderFindFragment.selectedDate.getTime(), ((OrderFilterListFragment) fragment).getDate().getTime()))) {
                    // Every non-null child fragment is cast to OrderFilterListFragment, so only
                    // that type may live in this manager. A fragment whose date is null is always
                    // removed.
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
            // Runs the removals at once, before super.notifyDataSetChanged makes the ViewPager
            // look its pages up again.
            fragmentManager.executePendingTransactions();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItem = object;
        super.setPrimaryItem(container, position, object);
    }
}
