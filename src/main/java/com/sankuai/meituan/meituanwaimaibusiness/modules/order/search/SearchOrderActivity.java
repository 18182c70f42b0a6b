/*
 * Drives the order search screen. A query from the action bar box or from a shortcut view goes
 * through search(), which resets paging and picks a source. The three KEYWORDS entries are read
 * page by page from the local database through SearchQueryHandler and also refresh the header's
 * filter count; any other text is posted to the server search endpoint one page at a time. The
 * paging state (mPageNum, mHasNextPage, mDBPageNum, mReadFromDB and mSearchKey) is held in
 * package-visible fields that the listener classes read and change. The search box and clear icon
 * come from the custom action bar view built in onInitActionBar.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterHandler;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterListener;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.Logger;
import unnamed.StringUtils;

public class SearchOrderActivity extends BaseBackActionBarActivity {
	/**
	 * Server pages start at 1, while the database page index mDBPageNum starts at 0.
	 */
	private static final int FIRST_PAGE = 1;

	@InjectView(R.id.lv_order_list)
	ListView mListView;
	@InjectView(R.id.prv_order_list)
	PullToRefreshView mRefreshView;
	@InjectView(R.id.ll_keyword_layout)
	LinearLayout mLlKeywordLayout;
	@InjectView(R.id.tv_keyword_pre) 
	TextView mTvKeywordPre;
	@InjectView(R.id.tv_keyword_delivery)
	TextView mTvKeywordDelivery;
	@InjectView(R.id.tv_keyword_payoffline) 
	TextView mTvKeywordPayOffline;
	
	OrderSearchAdapter mListAdapter;
	EmptyView mEmptyView;
	/**
	 * Kept in a field so that onDestroy can cancel its pending query.
	 */
	DBAsyncQueryHandler mDBAsyncQueryHandler;
	private DBAsyncSql.Query mQuery;
	
	/**
	 * This is the next server page to request. It advances only after a reply for exactly this
	 * page has been applied in handleGetSearchOrderResponse.
	 */
	int mPageNum = FIRST_PAGE;
	/**
	 * Taken from the server reply's hasNextPage. FooterRefreshListener stops requesting server
	 * pages when it is false.
	 */
	boolean mHasNextPage;
	int mDBPageNum = 0;//数据库页码
	private OrderFilterHandler mOrderFilterHandler;
	EditText mSearchText;
	ImageView mClearImg;
	
	TextView mTxtOrderListCount;
	/**
	 * Index order matters. Entries 0, 1 and 2 label the three shortcut views and select the query
	 * in getSearchOrderFromDB() and updateFilterCount().
	 */
	public static final String[]  KEYWORDS= {"预订单","待发配送", "货到付款"};
	/**
	 * Token passed to every database query; onDestroy cancels token 0, which is this value.
	 */
	public static final int TOKEN = 0;
	/**
	 * True while the current key is a shortcut keyword. It steers footer paging and causes server
	 * replies to be ignored.
	 */
	public boolean mReadFromDB = false;
	/**
	 * The text of the last search. Server replies are compared against it, and the database branch
	 * is chosen from it.
	 */
	String mSearchKey;
	/**
	 * Captured once in initView and passed to every database query, so a screen left open keeps
	 * using the date on which it was opened.
	 */
	private String mDateStr;
	
	/**
	 * The header carries mTxtOrderListCount, which both the server total and the filter count
	 * write to.
	 */
	private void creatHeaderView() {
		View headerView = View.inflate(this, R.layout.view_order_total_count_header, null);
		mTxtOrderListCount = (TextView) headerView.findViewById(R.id.txt_order_list_count);
		mListView.addHeaderView(headerView);
	}
	
	/**
	 * Uses an exact, case-sensitive comparison, so a keyword with an extra trailing space goes to
	 * the server search instead of the database.
	 */
	public boolean matchKeyword(String word) {
		boolean isMatch = false;
		for(int i = 0; i < KEYWORDS.length; i++ ) {
			if(word.equals(KEYWORDS[i])) {
				return true;
			}
		}
		return isMatch;
	}
	
	/**
	 * Each shortcut view gets its own KeywordClickListener, which tells the views apart by id, not
	 * by the text set here.
	 */
	private void initSearchKeyword() {
		mTvKeywordPre.setText(KEYWORDS[0]);
		mTvKeywordPre.setOnClickListener(new KeywordClickListener(this));
		mTvKeywordDelivery.setText(KEYWORDS[1]);
		mTvKeywordDelivery.setOnClickListener(new KeywordClickListener(this));
		mTvKeywordPayOffline.setText(KEYWORDS[2]);
		mTvKeywordPayOffline.setOnClickListener(new KeywordClickListener(this));
		
	}
	
	/**
	 * 初始化视图
	 */
	private void initView() {
		mEmptyView = (EmptyView) findViewById(R.id.emptyView);
		mEmptyView.setEmptyText("没有找到相关订单");
		creatHeaderView();
		mListAdapter = new OrderSearchAdapter(this, this.getClass().getSimpleName());
		mListView.setAdapter(mListAdapter);
		
		// setEmptyView shows mEmptyView while the adapter is empty. Hiding it straight afterwards
		// keeps the message off screen until search() makes it visible for a real query.
		mListView.setEmptyView(mEmptyView);
		mEmptyView.setVisibility(View.INVISIBLE);
		
		// Only footer pulls are enabled, and each one loads another page through
		// FooterRefreshListener.
		mRefreshView.setHeaderRefreshable(false);
		mRefreshView.setFooterRefreshale(true);
		mRefreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		
		mDBAsyncQueryHandler = new SearchQueryHandler(this);
		mDateStr = DateUtil.getDateString();
		
		mOrderFilterHandler = new OrderFilterHandler();
		mOrderFilterHandler.setOrderFilterListener(queryFilterListener);
	}
	
	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when initView hands it to the filter handler.
	 */
	private OrderFilterListener queryFilterListener = new OrderFilterCountListener(this);
	
	/**
	 * Called from both server callbacks and from SearchQueryHandler, so the footer spinner is
	 * reset once a page arrives or a request fails.
	 */
	final void stopRefresh() {
		if(mRefreshView.isRefreshing()) {
			mRefreshView.resetFooter();
		}
	}
	
	/**
	 * These filter arguments must stay in step with the query built for the same keyword in
	 * getSearchOrderFromDB().
	 */
	private void updateFilterCount() {
		// Runs only in database mode; a key that matches no entry leaves the header count
		// unchanged.
		if (mReadFromDB) {
			if(mSearchKey.equals(KEYWORDS[0])) {
				mOrderFilterHandler.queryFilterCount(1);
				return ;
			}else if(mSearchKey.equals(KEYWORDS[1])) {
				mOrderFilterHandler.queryFilterCount(6);
				return;
			}else if(mSearchKey.equals(KEYWORDS[2])) {
				mOrderFilterHandler.queryFilterCount(0, 1);
				return;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_order);
		ButterKnife.inject(this);
		initSearchKeyword();
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending database query with token 0, the TOKEN used by every search query.
		if(mDBAsyncQueryHandler != null) {
			mDBAsyncQueryHandler.cancelOperation(0);
		}
		
	}
	
	@Override
	protected void onInitActionBar(ActionBar actionBar) {
		super.onInitActionBar(actionBar);
		// Without an action bar the search box is never created, and mSearchText stays null for
		// every listener that reads it.
		if(actionBar == null) return;
		View contentView = LayoutInflater.from(this).inflate(R.layout.widget_actionbar_search_button, null);
		mSearchText = (EditText) contentView.findViewById(R.id.et_actionbar_search_button);
		mClearImg = (ImageView) contentView.findViewById(R.id.imgv_clear_action);
		mSearchText.setOnEditorActionListener(new EditorActionListener(this));
		mClearImg.setOnClickListener(new ClearClickListener(this));
		mSearchText.addTextChangedListener(new SearchTextWatcher(this));
		contentView.findViewById(R.id.tv_search_button).setOnClickListener(new SearchButtonClickListener(this));
		actionBar.setCustomView(contentView);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Posts the key and page number to the search endpoint and shows a progress dialog. Both
	 * success and error hide the progress and reset the footer.
	 */
	final void getSearchOrderResult(final String searchKey, int pageNum) {
		showProgress("数据加载中...");
		CommonNetListener commonNetListener = new CommonNetListener() {
			@Override
			public void onError(VolleyError error) {
				hideProgress();
				Logger.error(getClass().toString(), error.toString());
				stopRefresh();
			}

			@Override
			public void onSuccess(Object response) {
				hideProgress();
				stopRefresh();
				Logger.debug(getClass().toString(), response.toString());
				try {
					// Replies for an earlier search key are dropped.
					if (searchKey.equals(mSearchKey)) {
						handleGetSearchOrderResponse((JSONObject) response);
					}
				} catch (Exception e) {
					// A reply that is not a JSONObject, or that fails while being applied, is only
					// printed; the list stays as it was.
					e.printStackTrace();
				}
			}
		};
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("searchItem", searchKey);
		params.put("pageNum", String.valueOf(pageNum));
		
		UserStatsPostRequest request = new UserStatsPostRequest<JSONObject>(
				ApiHost.getBaseUrl() + "api/order/v5/search",
				params,
				commonNetListener);
		request.setTag("api/order/v5/search");
		RequestManager.getInstance().sendRequest(request);
		
	}
	
	/**
	 * Applies a server page only when the reply's pageNum equals mPageNum, so stale or repeated
	 * pages are skipped. Example: once page 1 is applied, mPageNum becomes 2 and a footer pull
	 * asks for page 2; a second reply that still says page 1 is then ignored. A reply without
	 * pageNum reads as 0 and never matches. Page 1 replaces the list, and later pages are
	 * appended.
	 */
	final void handleGetSearchOrderResponse(JSONObject json) {
		// A database search may have started while this request was in flight; in that case the
		// reply is ignored.
		if(!mReadFromDB) {
			//获取成功才修改页码
			int pageNum = json.optInt("pageNum", 0);
			if(mPageNum == pageNum) {
				mHasNextPage = json.optBoolean("hasNextPage", false);
				// The header shows the server's total across all pages, not just the number of
				// rows loaded so far.
				StringUtils.setColoredText(mTxtOrderListCount, json.optInt("total") + "", String.format(getString(R.string.order_search_count), json.optInt("total")), getResources().getColor(R.color.them_red));
				ArrayList<Order> orders = Order.parseOrders(json.optJSONArray("orderList"));
				if(mPageNum == FIRST_PAGE) {
					mListAdapter.setOrders(orders);
				} else {
					mListAdapter.getOrders().addAll(orders);
					mListAdapter.notifyDataSetChanged();
				}
				mPageNum++;
			}
		}
		
	}
	
	/**
	 * Builds the query for the current shortcut key at page mDBPageNum, with 20 rows per page, and
	 * starts it asynchronously; the rows arrive in SearchQueryHandler.onQueryComplete. It then
	 * requests the filter count for the same key.
	 */
	final void getSearchOrderFromDB() {
		// The query is built for the current page, so a footer pull reads the next page.
		if(mSearchKey.equals(KEYWORDS[0])) {//预定单
			mQuery = DBAsyncSql.getPreOrderQuery(mDBPageNum, 20, mDateStr);
		}else if(mSearchKey.equals(KEYWORDS[1])) {//待发配送
			mQuery = DBAsyncSql.getOrderFilterQuery(mDBPageNum, 20, mDateStr, 6);
		}else if(mSearchKey.equals(KEYWORDS[2])) {//货到付款
			mQuery = DBAsyncSql.getOrderFilterQuery(mDBPageNum, 20, mDateStr, 0, 1);
		}
		if(mQuery != null) {
			mDBAsyncQueryHandler.startQueryForObj(TOKEN, Order.class,
					mQuery.where, mQuery.orderBy);
		}
		updateFilterCount();
	}
	
	/**
	 * Resets both page counters before choosing a source, so each new query starts from its first
	 * page. All three callers pass non-empty text, so the keyword panel is hidden and the empty
	 * view becomes active for every search they start.
	 */
	public void search() {
		mSearchKey = mSearchText.getText().toString();
		if (!TextUtils.isEmpty(mSearchKey)) {
			mLlKeywordLayout.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}
		mDBPageNum = 0;
		mPageNum = FIRST_PAGE;
		if(matchKeyword(mSearchKey)) {//判断是否从数据库中获取数据
			mReadFromDB = true;
			getSearchOrderFromDB();
		}else {
			mReadFromDB = false;
			getSearchOrderResult(mSearchKey, FIRST_PAGE);
		}
	}
	
}
