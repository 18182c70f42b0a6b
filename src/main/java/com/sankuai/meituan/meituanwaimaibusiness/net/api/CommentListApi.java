/*
 * Turns the raw answer into a list of PoiCommentItem before passing it to the callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hands on the comments as a list of PoiCommentItem.
 */
final class CommentListApi extends CallbackListener {
    CommentListApi(ResponseCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(Object data) {
        // Gson parses data's string form as a JSON array. A null answer gives an empty list, so
        // the callback never receives null. The result is copied into an ArrayList because
        // Arrays.asList cannot grow.
        callback.onSuccess(new ArrayList<PoiComment.PoiCommentItem>(data == null ? new ArrayList<PoiComment.PoiCommentItem>()
                : Arrays.asList(new Gson().fromJson(data.toString(), PoiComment.PoiCommentItem[].class))));
    }
}
