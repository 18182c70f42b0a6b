/*
 * Shows new orders from the local database through getOrderNewQuery, and asks PollingStarter for
 * new orders on resume, tab refresh and pull-to-refresh. Besides the Order observer registered by
 * the base class, it watches PoiInfo in PreferenceStore with newOrderObserver, and showPoiStatus
 * sets the empty text from that info. Footer load-more is disabled, and an OrderNewEvent from
 * EventBus stops the refresh indicator.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingStarter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

import de.greenrobot.event.EventBus;

import java.util.Observer;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.OrderNewEvent;
import unnamed.PreferenceStore;

/**
 * 新单页面。
 */

public class OrderNewFragment extends OrderListFragment implements TabRefreshable {

	private Observer newOrderObserver = new OrderNewChangeObserver(this);

    private void loadNewOrders(boolean showDialog) {
        // showDialog chooses between mode 3 and 2 for the listener: pull-to-refresh passes true,
        // resume and tab refresh pass false; either outcome stops the refresh indicator.
        PollingStarter.startPolling(getActivity(), new GetNewOrderListener(getActivity(),
                showDialog ? 3 :
                        2) {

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

	final void showPoiStatus() {
		PoiInfo info = PreferenceStore.getInstance().get(PoiInfo.class);
		// Status 3 shows the stored status description as empty text; any other status or missing
		// info shows the default no-new-order text.
		if (info != null && info.status.longValue() == 3L) {
			setEmptyText(info.statusDescInfo);
		} else {
			setEmptyText(getString(R.string.no_new_order));
		}
	}

	@Override
	public final void refreshTab() {
		loadNewOrders(false);
		syncOrders(false);
		queryOrders();
	}

	@Override
	public final void onRefresh() {
		// Skipped while detached, because polling and logging both need the activity.
		if (getActivity() == null) {
			return;
		}
		loadNewOrders(true);
		Analytics.logEvent(getActivity(),
				"30000011",
				"refresh_new_order");
	}

	@Override
	protected final void onDataLoaded() {
		// Replaces the base hook entirely; loaded data only updates the empty text.
		showPoiStatus();
	}

	@Override
	protected final int getListType() {
		return 0;
	}

	@Override
	protected final DBAsyncSql.Query getQuery() {
		return DBAsyncSql.getOrderNewQuery();
	}

	@Override
	protected final void registerDataObserver() {
		// Called from the base onCreateView because getListType returns 0; super registers the
		// Order observer first.
		super.registerDataObserver();
		PreferenceStore.getInstance().registerObserver(PoiInfo.class, newOrderObserver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		((OrderListAdapter) adapter).stopAutoRefresh(false);

        setEmptyText(getString(R.string.no_new_order));
		// New orders are not paged, so load-more from the footer is turned off.
		refreshView.setFooterRefreshale(false);
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(OrderNewEvent event) {
		stopRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume polls for new orders without a dialog.
		loadNewOrders(false);
	}

	@Override
	protected final void unregisterDataObserver() {
		super.unregisterDataObserver();
		// Mirrors registerDataObserver so both observers are removed in onDestroyView.
		PreferenceStore.getInstance().unregisterObserver(PoiInfo.class, newOrderObserver);
	}

}
