/*
 * Runs the activity's search when the action bar search button is tapped, and does nothing while
 * the search box is empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.text.TextUtils;
import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {

    final SearchOrderActivity activity;

    SearchButtonClickListener(SearchOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(activity.mSearchText.getText())){
            return;
        }
        activity.search();
    }
}
