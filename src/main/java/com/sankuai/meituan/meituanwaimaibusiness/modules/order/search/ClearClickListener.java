/*
 * Resets the search screen when the clear icon is tapped: it empties the search box, shows the
 * shortcut keywords again, drops the listed orders and hides the empty view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    final SearchOrderActivity activity;

    ClearClickListener(SearchOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mSearchText.setText("");
        activity.mLlKeywordLayout.setVisibility(View.VISIBLE);
        activity.mListAdapter.clear();
        activity.mEmptyView.setVisibility(View.INVISIBLE);
    }
}
