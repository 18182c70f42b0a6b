/*
 * Gson parses the answer's string form into the type given by PoiCommentTypeToken before it
 * reaches the callback. A null answer reaches the callback as null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

/**
 * Hands on the comment kinds as a list of PoiCommentType.
 */
final class CommentTypesApi extends CallbackListener {
    CommentTypesApi(ResponseCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data == null ? null : new Gson().fromJson(data.toString(), new PoiCommentTypeToken(this).getType()));
    }
}
