/*
 * Turns a tap on one of the three shortcut views into a search. The view id picks the matching
 * KEYWORDS entry, which is written into the search box so that search() reads it back from there.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class KeywordClickListener implements View.OnClickListener {

	final SearchOrderActivity activity;

	KeywordClickListener(SearchOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_keyword_pre:
				activity.mSearchText.setText(SearchOrderActivity.KEYWORDS[0]);
				activity.search();
				break;
			case R.id.tv_keyword_delivery:
				activity.mSearchText.setText(SearchOrderActivity.KEYWORDS[1]);
				activity.search();
				break;
			case R.id.tv_keyword_payoffline:
				activity.mSearchText.setText(SearchOrderActivity.KEYWORDS[2]);
				activity.search();
				break;
			// Any other view id does nothing.
			default:
				break;
		}
	}
	
}
