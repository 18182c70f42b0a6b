/*
 * Supplies the today pager with one fragment per TabItem, choosing the class from the tab's
 * badgeStyle and storing that style as the "tabType" argument. setTabs keeps the old list so that
 * getItemPosition can tell ViewPager which live fragments were removed, moved or unchanged. The
 * primary fragment is remembered for getPrimaryItem.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.modules.pay.NeedRefundFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;

import java.util.List;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday:
//            OrderTodayFragment, OrderNewFragment, OrderLogisticsFragment, OrderCompensateFragment

final class OrderTodayPagerAdapter extends FragmentPagerAdapter
{

    final OrderTodayFragment orderTodayFragment;
    private Object primaryItem;
    private List<TabItem> previousTabs;
    private List<TabItem> tabs;

    public OrderTodayPagerAdapter(OrderTodayFragment orderTodayFragment, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        this.orderTodayFragment = orderTodayFragment;
    }

    public final Object getPrimaryItem()
    {
        return primaryItem;
    }

    @Override
    public final int getCount()
    {
        if (tabs == null)
        {
            return 0;
        } else
        {
            return tabs.size();
        }
    }

    @Override
    public final Fragment getItem(int i)
    {
        TabItem tabitem = tabs.get(i);
        Bundle bundle = new Bundle();
        // tabType is what getItemPosition later reads to find this fragment in the tab lists.
        bundle.putInt("tabType", tabitem.badgeStyle);
        String s = OrderNewFragment.class.getName();
        // Styles 2 and 3 share OrderLogisticsFragment and differ only in filter_type (6 and 2).
        // Style 1 and any unlisted style fall back to OrderNewFragment.
        switch (tabitem.badgeStyle)
        {
        default:
            s = OrderNewFragment.class.getName();
            break;

        case 1:
            s = OrderNewFragment.class.getName();
            break;

        case 2:
            bundle.putInt("filter_type", 6);
            s = OrderLogisticsFragment.class.getName();
            break;

        case 3:
            bundle.putInt("filter_type", 2);
            s = OrderLogisticsFragment.class.getName();
            break;

        case 4:
            s = ReminderListFragment.class.getName();
            break;

        case 5:
            s = NeedRefundFragment.class.getName();
            break;

        case 6:
            s = OrderCompensateFragment.class.getName();
            break;
        }
        return Fragment.instantiate(orderTodayFragment.getContext(), s, bundle);
    }

    @Override
    public final long getItemId(int i)
    {
        // FragmentPagerAdapter builds its fragment tag from this id, so a fragment is reused by
        // badge style even after its tab moves. Two tabs with the same style would share one id.
        return tabs.get(i).badgeStyle;
    }

    @Override
    public final int getItemPosition(Object obj)
    {
        int j = -1;
        int i1 = ((Fragment)obj).getArguments().getInt("tabType");
        // Example: previous styles [1,2,4], new styles [1,4]. Style 2 gets -1 and returns
        // POSITION_NONE (-2), so it is removed. Style 4 moves from 2 to 1 and returns 1. Style 1
        // stays at 0 and returns POSITION_UNCHANGED (-1).
        int k = orderTodayFragment.findTabIndex(i1, tabs);
        int l = orderTodayFragment.findTabIndex(i1, previousTabs);
        if (k == -1)
        {
            j = -2;
        } else
        if (l != k)
        {
            return k;
        }
        return j;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewgroup, int i, Object obj)
    {
        primaryItem = obj;
        super.setPrimaryItem(viewgroup, i, obj);
    }

    public final void setTabs(List<TabItem> list)
    {
        // The old list must be saved before notifyDataSetChanged, which calls getItemPosition for
        // each live fragment.
        previousTabs = tabs;
        tabs = list;
        notifyDataSetChanged();
    }
}
