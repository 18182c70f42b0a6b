/*
 * Lists compensation orders fetched straight from the cansunOrder list endpoint, 20 per page, with
 * nothing stored locally. loadCompensatePage builds a one-off listener. Its onParse reads pageNum
 * and cansunList, and its onSuccess replaces the adapter's orders for page 1 or appends them for
 * later pages. onStart, refresh and tab refresh load page 1, and load-more asks for page + 1.
 * Requests are tagged with this fragment's toString so onDestroyView can cancel them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Analytics;

public class OrderCompensateFragment extends OrderListFragment
        implements TabRefreshable {

    private void loadCompensatePage(final int pageIndex) {
        // Only page 1 resets page before the request. For later pages, page moves only when a
        // matching response arrives in onSuccess.
        if (pageIndex == 1) {
            this.page = 1;
        }
        final String tag = toString();
        // The loading text stands in as the empty message while the request is pending.
        setEmptyText(getString(R.string.loading));
        BaseListener baselistener = new BaseListener(getActivity()) {

            // Set in onParse from the response body for use in onSuccess.
            List<Order> orderList;
            int pageNum;

            private void stopListRefreshing() {
                stopRefresh();
                stopLoadMore();
            }

            @Override
            public void onError(VolleyError volleyerror) {
                stopListRefreshing();
                setEmptyText(getString(R.string.network_error));
            }

            @Override
            public boolean onParse(JSONObject jsonobject, JsonResponse jsonresponse) {
                if (super.onParse(jsonobject, jsonresponse)) {
                    jsonobject = jsonobject.optJSONObject("data");
                    // A missing pageNum becomes -1, which onSuccess compares against the requested
                    // pageIndex.
                    pageNum = jsonobject.optInt("pageNum", -1);
                    orderList = Order.parseOrders(jsonobject.optJSONArray("cansunList"));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSuccess(JsonResponse jsonresponse) {
                // A response is applied only when its pageNum equals the requested page and it holds
                // at least one order. Otherwise the list is left unchanged and the empty message
                // is shown.
                if (pageNum != pageIndex || orderList == null || orderList.size() == 0) {
                    stopListRefreshing();
                    setEmptyText(getString(R.string.compensate_no_order));
                    return;
                }
                // Example: when page 2 arrives, page becomes 2 and the next load-more asks for 3.
                page = pageNum;
                if (page == 1) {
                    ((OrderListAdapter) adapter).setOrders(orderList);
                } else {
                    // Later pages are appended to the orders already shown and then handed back
                    // through setOrders.
                    List<Order> orders = ((OrderListAdapter) adapter).getOrders();
                    orders.addAll(orderList);
                    ((OrderListAdapter) adapter).setOrders(orders);
                }
                stopListRefreshing();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        RequestManager.getInstance().sendRequest((new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/cansunOrder/list", JSONObject.class))
                .addParam(map).setListener(baselistener).setTag(tag));
    }

    @Override
    public final void refreshTab() {
        loadCompensatePage(1);
    }

    @Override
    public final void onRefresh() {
        loadCompensatePage(1);
        Analytics.logEvent(getActivity(), "30000179", "sync_order_compenstae");
    }

    @Override
    public final void onLoadMore() {
        // Load-more is skipped until the adapter exists, since onSuccess casts and uses it.
        if (adapter != null) {
            loadCompensatePage(page + 1);
            Analytics.logEvent(getActivity(), "30000178", "load_more_order_compenstae");
        }
    }

    @Override
    protected final int getListType() {
        return 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        setEmptyText(getString(R.string.compensate_no_order));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same toString tag as loadCompensatePage, dropping pending page loads once the
        // view is gone.
        RequestManager.getInstance().cancelRequests(toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every onStart reloads page 1, so coming back to the screen replaces the list with a
        // fresh first page.
        loadCompensatePage(1);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
