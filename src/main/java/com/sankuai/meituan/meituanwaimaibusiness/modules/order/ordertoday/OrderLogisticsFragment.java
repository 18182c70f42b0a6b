/*
 * Shows today's orders from the local database, filtered by filterType and the current date
 * string, 20 at a time at the current offset. refreshTab and onRefresh both requery and sync;
 * onLoadMore advances offset and requeries. EventBus registration happens in onActivityCreated and
 * ends in onDestroyView, and its events either requery, stop the refresh indicator or redraw the
 * adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;

import de.greenrobot.event.EventBus;

import unnamed.Analytics;
import unnamed.AlertEvent;
import unnamed.OrderRefreshEvent;
import unnamed.OrderStatusEvent;
import unnamed.OrderCountEvent;
import unnamed.OrderListChangedEvent;
import unnamed.DateUtil;

public class OrderLogisticsFragment extends OrderListFragment implements TabRefreshable {

	/**
	 * Passed as the first argument to getOrderQuery; onLoadMore raises it by 1 and
	 * onActivityCreated resets it to 0.
	 */
	private int offset = 0;
	
	/**
	 * Default 6, replaced by the "filter_type" argument when arguments are present.
	 */
	private int filterType = 6;

	@Override
	public final void refreshTab() {
		queryOrders();
		syncOrders(false);
	}

	@Override
	public final void onRefresh() {
		super.onRefresh();
		syncOrders(true);
		queryOrders();
		Analytics.logEvent(getActivity(), "30000176",
				"sync_order_logistics");
	}

	@Override
	public final void onLoadMore() {
		offset++;
		queryOrders();
		Analytics.logEvent(getActivity(), "30000177",
				"load_more_order_logistics");
	}

	/**
	 * Stops the indicator and loading view after the base hook.
	 */
	@Override
	protected final void onDataLoaded() {
		super.onDataLoaded();
		stopRefresh();
		hideLoading();
	}

	@Override
	protected final int getListType() {
		return 0;
	}

	@Override
	protected final DBAsyncSql.Query getQuery() {
		return DBAsyncSql.getOrderQuery(offset,
				20, DateUtil.getDateString(), filterType);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
		if(getArguments() != null)
			filterType = getArguments().getInt("filter_type", 6);
		// Reset before the first query so a recreated view starts from the beginning.
		offset = 0;
		queryOrders();
		setEmptyText(getString(R.string.order_logistics_empty_text));
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(AlertEvent event) {
		queryOrders();
	}

	public void onEventMainThread(OrderRefreshEvent event) {
		queryOrders();
	}

	public void onEventMainThread(OrderStatusEvent event) {
		queryOrders();
		stopRefresh();
	}

	public void onEventMainThread(OrderCountEvent event) {
		stopRefresh();
	}

	/**
	 * Only redraws existing rows; no requery.
	 */
	public void onEventMainThread(OrderListChangedEvent event) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
