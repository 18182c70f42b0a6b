/*
 * Receives finished database searches for SearchOrderActivity. Each result resets the footer
 * spinner. If the screen is still in database mode, the handler also replaces the adapter's
 * orders, advances mDBPageNum and hides the soft keyboard.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.ArrayList;

final class SearchQueryHandler extends DBAsyncQueryHandler {
	
	final SearchOrderActivity activity;

    SearchQueryHandler(SearchOrderActivity activity) {
		this.activity = activity;
	}

	@Override
    protected void onQueryComplete(int token, ArrayList<Order> list) {
		activity.stopRefresh();
    	// A result that arrives after the user has switched to a server search is dropped by the
    	// mReadFromDB check.
    	if(activity.mListAdapter != null && activity.mReadFromDB) {
    			activity.mDBPageNum++;//数据库页码加一
    			activity.mListAdapter.setOrders(list);
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.mSearchText.getWindowToken(), 0);
    	}
    }
}
