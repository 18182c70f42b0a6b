/*
 * Wraps another CommonNetListener. A JSON array answer is parsed element by element with
 * CommentApi.parseCommentStatistic, and the resulting list is passed on. Errors are forwarded as
 * they are.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentStatistic;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Hands on the comment statistics (one per period) as a list of CommentStatistic.
 */
final class CommentStatisticsApi extends CommonNetListener {
    final CommonNetListener listener;

    CommentStatisticsApi(CommonNetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<CommentStatistic> statistics = new ArrayList<>();
        // Anything other than a JSONArray, null included, gives an empty list rather than an
        // error.
        JSONArray array = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject yields null for an element that is not an object, and
            // parseCommentStatistic receives that null.
            statistics.add(CommentApi.parseCommentStatistic(array.optJSONObject(i)));
        }
        listener.onSuccess(statistics);
    }

    @Override
    public void onError(VolleyError error) {
        // super is not called, so CommonNetListener's own error handling is skipped and only the
        // wrapped listener reacts.
        listener.onError(error);
    }
}
