/*
 * Handles the keyboard action key in the search box. An empty box is ignored, and the search
 * action hides the soft keyboard before running the activity's search.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final SearchOrderActivity activity;

    EditorActionListener(SearchOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returning false reports the action as not handled, so the text view falls back to its
        // default handling while the query is empty.
        if(TextUtils.isEmpty(activity.mSearchText.getText().toString())) return false;
		if(id == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
			activity.search();
			// True marks the search action as consumed.
			return true;
		}
		return false;
    }
}
