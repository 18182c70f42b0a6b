/*
 * Shows today's accepted orders from the local database, 20 per page, selected by currentPage and
 * filterType. Network syncs and EventBus events trigger re-queries. Refresh calls syncOrders with
 * true and reloads the sales header; load-more raises currentPage and re-queries. The fragment
 * registers on EventBus in onActivityCreated and unregisters in onDestroyView. Its
 * onEventMainThread handlers re-query, stop the refresh spinner or redraw the adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Analytics;
import unnamed.AlertEvent;
import unnamed.OrderRefreshEvent;
import unnamed.OrderStatusEvent;
import unnamed.OrderCountEvent;
import unnamed.AdapterRefreshEvent;
import unnamed.DateUtil;

public class OrderAcceptedFragment extends OrderFilterListFragment
        implements TabRefreshable, TabSelectListener {

    /**
     * Page index passed to getQuery. It starts at 0, is reset to 0 in onActivityCreated, and only
     * onLoadMore raises it.
     */
    private int currentPage = 0;

    private void loadDayOrders(boolean flag) {
        syncOrders(flag);
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        // The statistics day is today by DateUtil's clock, not the date argument that
        // HistoryOrderListFragment uses.
        loadStatisticsCount(formattedDate.format(new Date(DateUtil.currentTimeMillis())), toStatusGroup(filterType));
    }

    @Override
    public final void selectTab(int tab) {
        queryOrders();
    }

    @Override
    public final void refreshTab() {
        queryOrders();
        loadDayOrders(false);
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        loadDayOrders(true);
        Analytics.logEvent(getActivity(), "30000012", "sync_order_accepted");
    }

    @Override
    public final void onLoadMore() {
        currentPage++;
        queryOrders();
        if (getActivity() != null) {
            loadDayOrders(false);
            Analytics.logEvent(getActivity(), "30000014", "load_more_order_accepted");
        }
    }

    @Override
    protected final int getListType() {
        return 0;
    }

    @Override
    protected final DBAsyncSql.Query getQuery() {
        // 20 rows per page for the day given by DateUtil.getDateString(), narrowed by filterType.
        return DBAsyncSql.getOrderFilterQuery(currentPage, 20, DateUtil.getDateString(), filterType);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        currentPage = 0;
        setEmptyText(getString(R.string.waimai_today_no_order));
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(AlertEvent alertevent) {
        queryOrders();
    }

    public void onEventMainThread(OrderRefreshEvent orderrefreshevent) {
        queryOrders();
    }

    public void onEventMainThread(OrderStatusEvent orderstatusevent) {
        queryOrders();
        stopRefresh();
    }

    public void onEventMainThread(OrderCountEvent ordercountevent) {
        stopRefresh();
    }

    public void onEventMainThread(AdapterRefreshEvent adapterrefreshevent) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

}
