/*
 * CallbackListener with no changes of its own; answers and failures reach the callback as
 * CallbackListener passes them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class CommentReplyApi extends CallbackListener {
    CommentReplyApi(ResponseCallback callback) {
        super(callback);
    }
}
