/*
 * Keeps the clear icon in step with the search box: the icon shows while there is text and is
 * hidden when the box is empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import unnamed.TextWatcherAdapter;

final class SearchTextWatcher extends TextWatcherAdapter {

    final SearchOrderActivity activity;

    SearchTextWatcher(SearchOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String search = activity.mSearchText.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            activity.mClearImg.setVisibility(View.VISIBLE);
            // Moves the cursor to the end, so text set from code, such as a keyword shortcut,
            // leaves the caret after its last character.
            activity.mSearchText.setSelection(search.length());
        } else {
            activity.mClearImg.setVisibility(View.GONE);
        }
    }
}
