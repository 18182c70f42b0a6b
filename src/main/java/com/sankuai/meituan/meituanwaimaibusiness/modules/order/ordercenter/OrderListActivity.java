/*
 * Shows the orders of one day, taken from the "time" extra or defaulting to now, with a filter
 * popup and footer paging. For today the list comes from the local database through
 * OrderQueryHandler; it is refreshed by OrderChangeObserver on database changes and by a server
 * sync. For any other day it is fetched page by page from the server, and the total count comes
 * from a separate request. The listener classes in this package write the shared fields
 * mOrderStatus, mPayStatus and mCurrentPage directly and then call loadOrder, which picks the path
 * from mIsToday.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.CaptchaActivityWhenLoggedIn;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.SyncOrderListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FilterHistoryOrderPopupWindow;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FilterSelectListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.ResourceFormatter;

public class OrderListActivity extends BaseBackActionBarActivity {
    private static final String TAG = "OrderListActivity";
    /**
     * Token for the today query, reused in onDestroy to cancel any pending query issued under it.
     */
    private static final int TOKEN_QUERY_TODAY = 0;
    PullToRefreshView mRefreshView;
    private ListView mListView;
    TextView mEmptyView;
    private FilterHistoryOrderPopupWindow mFilterHistoryOrderPopupWindow;
    private TextView mFilterView;
    private LinearLayout mLlFolder;
    ImageView mImgFolder;
    private ImageView mDivider;

    /**
     * Total for the current filter, shown in the filter title; it stays 0 until a database count
     * or a server totalCount arrives.
     */
    int mTotalCount;
    /**
     * Index into the status labels of getFilterTitleString, valid from 0 to 3; mPayStatus indexes
     * the pay labels, valid from 0 to 2.
     */
    int mOrderStatus;
    int mPayStatus;
    /**
     * 1-based page for the next load, set back to 1 whenever the filter changes.
     */
    int mCurrentPage = 1;
    /**
     * Holds only the most recent server page, not the whole list the adapter shows.
     */
    ArrayList<Order> mOrders = new ArrayList<>();
    OrderListAdapter mOrderAdapter;
    /**
     * Created only when viewing today, as mObserver is; the server path never touches either of
     * them.
     */
    private DBAsyncQueryHandler mDBAsyncQueryHandler;
    private long mDate;
    private Observer mObserver;

    /**
     * Fixed in onCreate; it decides between the database and server paths in loading, lifecycle
     * and auto refresh.
     */
    boolean mIsToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent arguments = getIntent();
        Bundle intent = arguments.getExtras();
        mDate = System.currentTimeMillis();
        if (intent != null) {
            // A missing "time" extra keeps the current time, so the screen shows today.
            mDate = intent.getLong("time", System.currentTimeMillis());
        }
        mIsToday = DateUtil.isSameDay(mDate, System.currentTimeMillis());

        setContentView(R.layout.orderlist_activity);

        mRefreshView = (PullToRefreshView) findViewById(R.id.pulltorefsh);
        mListView = (ListView) findViewById(R.id.recently_sold_list);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mFilterView = (TextView) findViewById(R.id.tv_filter);
        mImgFolder = (ImageView) findViewById(R.id.img_folder);
        mLlFolder = (LinearLayout) findViewById(R.id.ll_folder);
        mDivider = (ImageView) findViewById(R.id.iv_divider);

        mOrderAdapter = new OrderListAdapter(this, "OrderListActivity", mIsToday);
        mListView.setAdapter(mOrderAdapter);
        mListView.setEmptyView(mEmptyView);
        mEmptyView.setText(getString(R.string.no_data));

        mFilterHistoryOrderPopupWindow = new FilterHistoryOrderPopupWindow(this);
        mFilterHistoryOrderPopupWindow.setOnFilterSelectListener(mListener);
        // mTotalCount is still 0 here; the count is replaced once loadOrder reaches
        // updateFilterTitle.
        mFilterView.setText(String.format(getString(R.string.counter), " 全部订单",
                String.valueOf(mTotalCount)));
        mLlFolder.setOnClickListener(new OrderFilterClickListener(this));
        // Only the footer can be pulled; header refresh is disabled.
        mRefreshView.setHeaderRefreshable(false);
        mRefreshView.setOnFooterRefreshListener(new LoadMoreListener(this));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        setTitle(format.format(mDate) + "日订单");

        // Both objects must exist before loadOrder below, because the today path queries through
        // mDBAsyncQueryHandler.
        if (mIsToday) {
            mObserver = new OrderChangeObserver(this);
            mDBAsyncQueryHandler = new OrderQueryHandler(this);
            DBManager.getInstance().registerObserver(Order.class, mObserver);
        }
        loadOrder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 the decor view and all its descendants are marked not important for
            // accessibility, and from API 14 AccessibilityLogDelegate replaces the decor view's
            // accessibility callbacks.
            getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().getDecorView().setAccessibilityDelegate(new AccessibilityLogDelegate(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsToday) {
            // Mirrors the registration in onCreate, which happens only for today.
            DBManager.getInstance().unregisterObserver(Order.class, mObserver);

            if (mDBAsyncQueryHandler != null) {
                mDBAsyncQueryHandler.cancelOperation(TOKEN_QUERY_TODAY);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mIsToday) {
            // Adapter auto refresh runs only between onStart and onStop, and only for today.
            mOrderAdapter.startAutoRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mIsToday) {
            mOrderAdapter.cancelRefresh();
        }
    }

    private void doSync() {
        // Requests order updates since the stored sync times; SyncOrderListener handles the reply.
        OrderSyncManager.syncOrders(this, new SyncOrderListener(this));
    }

    private String getFilterTitleString() {
        String UN_FINISHED = "未完成";
        String FAIL = "已取消";
        final String CASH_ON_DELIVERY = "%1$s到付款";
        // Status labels are indexed by mOrderStatus; the pay labels below are indexed by
        // mPayStatus.
        final String ORDER_STATUS[] = {"全部", UN_FINISHED, ResourceFormatter.format
                ("用户已收%1$s", 2), FAIL};
        String ORDER_PAYSTATUS[] = {"全部", ResourceFormatter.format(CASH_ON_DELIVERY, 2), "在线支付"};
        StringBuilder builder = new StringBuilder();

        // Example: status 0 with pay 0 gives ORDER_STATUS[0] and then the order suffix with the
        // total in full-width parentheses. Status 1 with pay 2 gives ORDER_STATUS[1], the joining
        // character, ORDER_PAYSTATUS[2] and the same suffix. Status 0 with a nonzero pay index
        // takes the else branch.
        if (mOrderStatus == 0 && mPayStatus == 0) {
            builder.append(ORDER_STATUS[0]);
        } else {
            builder.append(ORDER_STATUS[mOrderStatus]);
            builder.append("的");
            builder.append(ORDER_PAYSTATUS[mPayStatus]);
        }

        builder.append("订单").append("（").append(mTotalCount).append("）");
        return builder.toString();
    }

    /**
     * Field initializers run before onCreate, so mListener is ready when the popup receives it.
     */
    private FilterSelectListener mListener = new FilterChangeListener(this);

    final void loadOrder() {
        // Today: local rows are shown at once while the server sync runs. Other days: the page and
        // the total count are two independent requests, so the title may update before or after
        // the list.
        if (mIsToday) {
            loadOrderFromDB();
            doSync();
        } else {
            loadOrderFromServer(mOrderStatus, mPayStatus);

            updateOrderCount(mOrderStatus, mPayStatus);
        }
    }

    final void loadOrderFromDB() {
        // Orders are matched by month and day only, for example "0315", with 20 rows per page.
        String dateCondition = new SimpleDateFormat("MMdd").format(mDate);
        DBAsyncSql.Query query = DBAsyncSql.getOrderFilterQuery(mCurrentPage, 20, dateCondition, mOrderStatus, mPayStatus);
        // Requires mIsToday, because the handler exists only then. The rows arrive later in
        // OrderQueryHandler, while the count below is read on this thread.
        mDBAsyncQueryHandler.startQueryForObj(TOKEN_QUERY_TODAY, Order.class, query.where, query.orderBy);

        mTotalCount = OrderDBUtil.getOrderCountByFilter(dateCondition, mOrderStatus, mPayStatus);
        updateFilterTitle();
    }

    private void loadOrderFromServer(int orderStatus, int payStatus) {
        // The empty view shows the loading text until a reply or an error restores the no-data
        // text.
        mEmptyView.setText(getString(R.string.loading));

        BaseListener<JSONObject> listener = new BaseListener<JSONObject>(this) {
            @Override
            public boolean onParse(JSONObject jsonObject, JsonResponse<JSONObject> response) {
                // A missing code reads as 1, which neither stores orders nor triggers the captcha
                // path.
                int code = jsonObject.optInt("code", 1);
                if (code == 2013) {
                    // captcha required, handled in onSuccess
                    return true;
                } else if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONArray orders = data.optJSONArray("orders");
                    // Stores the parsed page in mOrders for onSuccess to merge.
                    mOrders = Order.parseOrders(orders);
                }
                return super.onParse(jsonObject, response);
            }

            @Override
            public void onSuccess(JsonResponse<JSONObject> response) {
                // Request code 100 matches the case in onActivityResult, which reloads after a
                // successful verification.
                if (response.code == 2013) {
                    Intent captACtivity = new Intent(context, CaptchaActivityWhenLoggedIn.class);
                    captACtivity.putExtra("verifyType", "1");
                    startActivityForResult(captACtivity, 100);
                } else {
                    // Page 1 replaces the list, even with an empty result; later pages append only
                    // when non-empty. Example: page 1 returns 20 orders with hasMore true, so the
                    // adapter shows 20, mCurrentPage becomes 2 and footer loading stays enabled;
                    // the next footer pull requests page 2.
                    if (mCurrentPage == 1) {
                        mOrderAdapter.setOrders(mOrders);
                    } else if (mOrders != null && mOrders.size() > 0) {
                        // Appends into the list the adapter returns and hands it back through
                        // setOrders.
                        ArrayList<Order> tempOrders = (ArrayList<Order>) mOrderAdapter.getOrders();
                        tempOrders.addAll(mOrders);
                        mOrderAdapter.setOrders(tempOrders);
                    }
                    mEmptyView.setText(getString(R.string.no_data));
                    if (mRefreshView.isFooterRefreshing()) {
                        mRefreshView.resetFooter();
                    }
                    if (mOrders != null && mOrders.size() > 0) {
                        ++mCurrentPage;
                    }
                    JSONObject data = response.data;
                    boolean tempHasMore = data.optBoolean("hasMore", false);
                    // hasMore reads as false when absent, which disables further footer loading.
                    if (tempHasMore) {
                        mRefreshView.setFooterRefreshale(true);
                    } else {
                        mRefreshView.setFooterRefreshale(false);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mEmptyView.setText(getString(R.string.no_data));
                // Resets the footer so the user can pull again after a failure.
                mRefreshView.resetFooter();
            }
        };
        // The activity's toString serves as the request tag, the same tag updateOrderCount uses.
        OrderSyncManager.fetchDayOrders(new SimpleDateFormat("yyyy-MM-dd").format(mDate), orderStatus,
                payStatus, mCurrentPage, ((Object) this).toString(), listener);
    }

    final void showOrderFilter() {
        // Opens only when hidden; FilterChangeListener restores the closed icon after a choice.
        if (!mFilterHistoryOrderPopupWindow.isShowing()) {
            mFilterHistoryOrderPopupWindow.showAsDropDown(mDivider, 0, 0);
            mImgFolder.setImageResource(R.drawable.ic_folder_open);
        }
    }


    final void updateFilterTitle() {
        mFilterView.setText(getFilterTitleString());
    }

    private void updateOrderCount(int orderStatus, int payStatus) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(mDate);
        String tag = ((Object) this).toString();
        BaseListener<JSONObject> listener = new BaseListener<JSONObject>(this) {
            @Override
            public void onSuccess(JsonResponse<JSONObject> response) {
                super.onSuccess(response);
                JSONObject data = response.data;
                // A missing totalCount reads as 0.
                mTotalCount = data.optInt("totalCount");
                updateFilterTitle();
            }

            @Override
            public void onError(VolleyError error) {
                new StringBuilder("onError: ").append(error.toString());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("orderStatusCondition", String.valueOf(orderStatus));
        params.put("orderPayType", String.valueOf(payStatus));
        Request request = new JsonRequest(ApiHost.getBaseUrl() + "api/order/v5/dayOrders/totalCount", JSONObject.class)
                .addParam(params)
                .setListener(listener).setTag(tag);
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK just resets the footer without reloading.
        if (resultCode != RESULT_OK) {
            mRefreshView.resetFooter();
            return;
        }
        switch (requestCode) {
            case 100:
                Logger.debug("Captcha verify success now loader history Order again from OrderListActivity");
                // Reloads with the current filter and page.
                loadOrder();
                break;
        }
    }
}
