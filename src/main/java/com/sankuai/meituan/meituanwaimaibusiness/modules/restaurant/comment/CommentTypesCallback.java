/*
 * Receives the result of the comment-types request and passes the list to
 * UserCommentFragment.showTypes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiCommentType;

import java.util.List;

/**
 * The kinds of comments arrived: the page shows them and fetches the first kind.
 */
final class CommentTypesCallback implements ResponseCallback {
    final UserCommentFragment fragment;

    CommentTypesCallback(UserCommentFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        // A null response, or a fragment no longer attached to an activity, is ignored, so no
        // views are touched after the page is gone.
        if (response != null && fragment.getActivity() != null) {
            fragment.showTypes((List<PoiCommentType>) response);
        }
    }

    /**
     * Errors are dropped: the tab row stays empty and no comments are fetched.
     */
    @Override
    public void onError(VolleyError error) {
    }
}
