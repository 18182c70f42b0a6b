/*
 * Base fragment for order lists that fill an OrderListAdapter either from the local database or
 * from a paged network response. When getListType returns 0, onCreateView creates the query
 * handler, registers the Order observer and runs the first query, and onDestroyView undoes these
 * under the same check. Network pages go through OrderListener: onParse stores the parsed page in
 * the shared orders field, then onSuccess replaces or appends adapter contents according to page.
 * The adapter's auto-refresh is started in onStart and cancelled in onStop, and syncOrders asks
 * OrderSyncManager for a server sync that ends the refresh indicator.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.RefreshListFragment;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.SyncOrderListener;

import java.util.ArrayList;
import java.util.Observer;

import org.json.JSONObject;

public abstract class OrderListFragment extends RefreshListFragment {
	/**
	 * Registered with LocalBroadcastManager in onCreateView and removed in onDestroyView; keeping
	 * one instance lets unregister match the registration.
	 */
	private BroadcastReceiver timeChangedReceiver = new TimeChangedReceiver(
			this);
	private Observer orderObserver = new OrderListChangeObserver(this);

	public DBAsyncQueryHandler queryHandler;
	/**
	 * Handoff between OrderListener.onParse, which overwrites it, and OrderListener.onSuccess,
	 * which reads it.
	 */
	ArrayList<Order> orders = new ArrayList<Order>();
	/**
	 * Page 1 means the next successful response replaces the adapter list; higher pages append to
	 * it.
	 */
	protected int page = 1;

	/**
	 * The default returns an empty page, so on page 1 onSuccess clears the adapter unless a
	 * subclass overrides this.
	 */
	protected ArrayList<Order> parseOrders(Object data) {
		return new ArrayList<Order>();
	}

	protected void onDataLoaded() {

	}

	protected void onLoadError() {

	}

	protected abstract int getListType();

	/**
	 * Returns without syncing when detached; both callbacks stop the refresh indicator after the
	 * listener's own handling.
	 */
	protected final void syncOrders(boolean isRefresh) {
		if (getActivity() == null) {
			return;
		}
		OrderSyncManager.syncOrders(getActivity(), new SyncOrderListener(
				getActivity(), isRefresh) {

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				stopRefresh();
			}

			@Override
			public void onSuccess(JsonResponse<JSONObject> response) {
				super.onSuccess(response);
				stopRefresh();
			}
		});
	}

	@Override
	public BaseAdapter createAdapter() {
		// The adapter is tagged with the concrete subclass's simple name.
		return new OrderListAdapter(getActivity(), this.getClass()
				.getSimpleName(), true);
	}

	protected BaseListener<JSONObject> createListener() {
		return new OrderListener(this, getActivity());
	}

	/**
	 * Null makes queryOrders return without querying.
	 */
	protected DBAsyncSql.Query getQuery() {
		return null;
	}

	protected void registerDataObserver() {
		if (getListType() == 0) {
			DBManager.getInstance().registerObserver(Order.class,
					orderObserver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		FragmentActivity activity = getActivity();
		if (activity != null) {
			LocalBroadcastManager.getInstance(activity).registerReceiver(
					timeChangedReceiver,
					new IntentFilter(
							"com.sankuai.meituan.meituanwaimaibusiness.ACTION_TIME_CHANGED"));
		}


		// The handler must exist before queryOrders runs, since queryOrders returns early while
		// queryHandler is null.
		if (getListType() == 0) {
			queryHandler = new OrderListQueryHandler(this);
			registerDataObserver();
			queryOrders();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(
					timeChangedReceiver);
		}

		if (getListType() == 0) {
			unregisterDataObserver();
			// Token 0 is the one queryOrders passes to startQueryForObj, so this cancels that
			// pending query.
			if (queryHandler != null)
				queryHandler.cancelOperation(0);
		}
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (adapter instanceof OrderListAdapter) {
			((OrderListAdapter) adapter).startAutoRefresh();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (adapter instanceof OrderListAdapter) {
			((OrderListAdapter) adapter).cancelRefresh();
		}
	}

	protected void unregisterDataObserver() {
		if (getListType() == 0) {
			DBManager.getInstance().unregisterObserver(Order.class,
					orderObserver);
		}
	}

	public final void reload() {
		queryOrders();
	}

	protected final void queryOrders() {
		// getQuery is called again for where and orderBy, so subclasses that build it from fields
		// use their current values.
		if (getQuery() == null || queryHandler == null) {
			return;
		}
		queryHandler.startQueryForObj(0, Order.class, getQuery().where,
				getQuery().orderBy);
	}

	public static class OrderListener extends BaseListener<JSONObject> {
		private final OrderListFragment fragment;

		public OrderListener(OrderListFragment fragment, Context context) {
			super(context);
			this.fragment = fragment;
		}

		@Override
		public void onError(VolleyError error) {
			super.onError(error);
			fragment.hideLoading();
            fragment.stopRefresh();
            fragment.onLoadError();
		}

		@Override
		public boolean onParse(JSONObject t, JsonResponse<JSONObject> response) {
			boolean rt = super.onParse(t, response);
			if (!rt) {
				return false;
			}

			fragment.orders = fragment.parseOrders(t.optJSONObject("data"));
			return true;
		}

		@Override
		public void onSuccess(JsonResponse<JSONObject> response) {
			super.onSuccess(response);
			// Example: page 1 with 20 orders sets 20 and page becomes 2; a page-2 response with 5
			// orders appends to 25 and page becomes 3; an empty page-2 response leaves the adapter
			// and page unchanged.
			if (fragment.page == 1) {
				((OrderListAdapter) fragment.adapter)
						.setOrders(fragment.orders);
			} else if (fragment.orders != null && fragment.orders.size() > 0) {
				// The adapter's list is cast to ArrayList, extended in place and set back.
				final ArrayList<Order> orders = (ArrayList<Order>) ((OrderListAdapter) fragment.adapter).getOrders();
				orders.addAll(fragment.orders);
				((OrderListAdapter) fragment.adapter).setOrders(orders);
			}

			if (fragment.orders != null && fragment.orders.size() > 0) {
				fragment.page++;
			}
			fragment.hideLoading();
			fragment.stopRefresh();
			fragment.onDataLoaded();
		}
	}

}
