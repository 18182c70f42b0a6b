/*
 * Lists the orders of one day, taken from the date argument read by the base class, fetched page
 * by page through OrderSyncManager with a sales summary header loaded alongside. Refresh resets
 * page to 1 and refetches; load-more refetches with the current page value. Responses go through a
 * listener subclass that handles code 2013 specially. If this fragment is visible, that code opens
 * CaptchaActivityWhenLoggedIn with request 100, and a RESULT_OK from it retries the load. Any
 * other result ends the refresh and load-more states.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.CaptchaActivityWhenLoggedIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public class HistoryOrderListFragment extends OrderFilterListFragment
        implements TabRefreshable {

    private void loadHistoryOrders() {
        int statusGroup = toStatusGroup(filterType);
        // Stops before any request when the fragment is detached, since loadStatisticsCount uses
        // the activity as its request tag.
        if (getActivity() == null) return;

        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        // date is set from the arguments in OrderFilterListFragment.onCreateView, so this must not
        // run before that. Here the first call comes from onCreateView after super returns.
        OrderSyncManager.fetchDayOrders(formattedDate.format(date), statusGroup, 0, page, toString(), createListener());
        loadStatisticsCount(formattedDate.format(date), statusGroup);
    }

    @Override
    protected final ArrayList<Order> parseOrders(Object object) {
        ArrayList<Order> arraylist = new ArrayList<Order>();
        try {
            JSONObject jsonobject = new JSONObject(object.toString());
            arraylist = Order.parseOrders(jsonobject.getJSONArray("orders"));
            return arraylist;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return arraylist;
    }

    @Override
    public final void refreshTab() {
        loadFirstPage();
    }

    @Override
    public final void onRefresh() {
        // Refresh always restarts from page 1.
        page = 1;
        loadHistoryOrders();
    }

    @Override
    public final void onLoadMore() {
        loadHistoryOrders();
    }

    @Override
    protected final int getListType() {
        return 1;
    }

    @Override
    protected final BaseListener<JSONObject> createListener() {
        return new OrderListFragment.OrderListener(this, getActivity()) {

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }

            @Override
            public boolean onParse(JSONObject json, JsonResponse<JSONObject> jsonResponse) {
                // For code 2013 this returns true without running the base parsing. optInt gives 1
                // when code is missing, so such responses use the base path.
                if (json.optInt("code", 1) == 2013)
                    return true;
                else
                    return super.onParse(json, jsonResponse);
            }

            @Override
            public void onSuccess(JsonResponse<JSONObject> jsonResponse) {
                // When the fragment is not visible, a 2013 response falls through to the base
                // onSuccess instead of opening the captcha screen.
                if (jsonResponse.code == 2013 && getUserVisibleHint()) {
                    Logger.info("get code Net.CODE_NEED_VERIFY when loadDayOrders  now start CaptchaActivityWhenLoggedIn to verify Captcha");
                    Intent intent = new Intent(context, CaptchaActivityWhenLoggedIn.class);
                    intent.putExtra("verifyType", "1");
                    startActivityForResult(intent, 100);
                } else {
                    super.onSuccess(jsonResponse);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Logger.info("Captcha verify success now loader history Order again from HistoryOrderListFragment");
                loadHistoryOrders();
            }
        } else {
            // Any non-OK result, whatever the request code, ends both spinners and marks loading
            // done, so the list does not stay in its loading state.
            stopRefresh();
            stopLoadMore();
            onDataLoaded();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        setEmptyText(getString(R.string.waimai_today_no_order));
        // The first page loads as soon as the view is built.
        loadFirstPage();
        return view;
    }
}
