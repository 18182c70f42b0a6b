/*
 * Supplies the pre-order pager with one PreOrderListFragment per page, passing it the begin and
 * end time of the DateRange at that position as arguments.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

final class PreOrderPagerAdapter extends FragmentPagerAdapter {

    final PreOrderFragment fragment;

    public PreOrderPagerAdapter(PreOrderFragment fragment, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // Fixed at seven pages. getItem indexes dateRanges by position, so the array needs at
        // least seven entries.
        return 7;
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("begin_time", fragment.dateRanges[position].beginTime);
        bundle.putLong("end_time", fragment.dateRanges[position].endTime);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position's
        // item id, so a page keeps the arguments it was first created with.
        return Fragment.instantiate(fragment.getActivity(), PreOrderListFragment.class.getName(), bundle);
    }

    @Override
    public final long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewgroup, int i, Object obj) {
        super.setPrimaryItem(viewgroup, i, obj);
    }
}
