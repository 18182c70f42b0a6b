/*
 * Shows the filter count reported by OrderFilterHandler in the list header. The count is formatted
 * into the counter string, and its digits are passed to StringUtils with the them_red color.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterListener;

import unnamed.StringUtils;

final class OrderFilterCountListener implements OrderFilterListener {

	final SearchOrderActivity activity;

	OrderFilterCountListener(SearchOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int dropdownId, int count) {
		StringUtils.setColoredText(activity.mTxtOrderListCount, count + "", String.format(activity.getString(R.string.order_list_counter_format), count), activity.getResources().getColor(R.color.them_red));
	}

}
