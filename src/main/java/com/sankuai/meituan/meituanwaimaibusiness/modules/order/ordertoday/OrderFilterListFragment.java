/*
 * Base for order lists filtered by a status type and, for subclasses that use it, a date. Both
 * come from the filter and date arguments, read in onCreateView before the base view is built. It
 * adds a header whose sales label stays hidden until loadStatisticsCount gets a non-empty
 * dayOrderSalesDesc from the statistics endpoint. toStatusGroup converts a filter type into the
 * status value sent with requests.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringUtils;

public abstract class OrderFilterListFragment extends OrderListFragment {

    protected int filterType = 1;

    /**
     * Maps 1 to 1 and 13 to 2; every other value, including 0 and negatives, maps to 3.
     */
    protected static int toStatusGroup(int filterType) {
        if (filterType == 1)
            return 1;
        if (filterType == 13)
            return 2;
        return 3;
    }

    protected Date date;
    protected TextView salesView;
    protected View filterView;

    @Override
    protected final View createHeaderView(LayoutInflater inflater) {
        filterView = View.inflate(getActivity(), R.layout.order_day_filter, null);
        salesView = (TextView) filterView.findViewById(R.id.tv_total_sales);
        // Starts hidden, so no empty label shows before statistics return.
        salesView.setVisibility(View.GONE);
        return filterView;
    }

    protected final void loadStatisticsCount(String date, int statusGroup) {
        // getActivity must not be null here, because its toString becomes the request tag.
        String tag = getActivity().toString();
        BaseListener baselistener = new BaseListener(getActivity()) {

            @Override
            public void onSuccess(JsonResponse jsonresponse) {
                JSONObject data = (JSONObject) jsonresponse.data;
                // A later response without a description hides the label again.
                if (!StringUtils.isEmpty(data.optString("dayOrderSalesDesc"))) {
                    salesView.setVisibility(View.VISIBLE);
                    salesView.setText(data.optString("dayOrderSalesDesc"));
                } else {
                    salesView.setVisibility(View.GONE);
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("status", String.valueOf(statusGroup));
        RequestManager.getInstance().sendRequest((new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/settlement/statistics/count/amount", JSONObject.class))
                .addParam(map).setListener(baselistener).setTag(tag));
    }

    public final Date getDate() {
        return date;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Arguments must be present. getInt gives 0 for a missing filter, which replaces the
        // field's default of 1, and toStatusGroup maps 0 to 3.
        filterType = getArguments().getInt("filter");
        date = (Date) getArguments().getSerializable("date");
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

}
