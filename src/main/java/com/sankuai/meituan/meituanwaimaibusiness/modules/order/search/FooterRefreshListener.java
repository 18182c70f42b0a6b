/*
 * Responds to a pull on the list footer by loading the next page. A shortcut keyword pages through
 * the local database; any other search asks the server only while the last reply reported more
 * pages.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnFooterRefreshListener;

final class FooterRefreshListener implements OnFooterRefreshListener {

	final SearchOrderActivity activity;

	FooterRefreshListener(SearchOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if(activity.mReadFromDB) {
			activity.mDBPageNum++;//数据库页码加1
			activity.getSearchOrderFromDB();
		}else {
			if(activity.mHasNextPage) {
				activity.getSearchOrderResult(activity.mSearchKey, activity.mPageNum);
			} else {
				// With no further server page, the footer is reset here so its spinner does not
				// keep running.
				if(activity.mRefreshView.isRefreshing()) {
					activity.mRefreshView.resetFooter();
				} 
			}
		}
	}

}
