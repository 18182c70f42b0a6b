/*
 * A TextView that labels one reply and shows its text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.content.Context;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

/**
 * One reply under a comment: the store's (type 0) or the user's follow-up.
 */
final class CommentReplyItemView extends TextView {
    CommentReplyItemView(Context context, PoiComment.PoiCommentItem.PoiCommentReply reply) {
        super(context);
        // Only type 0 gets the store-reply label; every other value, not just 1, is shown as a
        // user follow-up.
        setText((reply.type == 0 ? "商家回复：" : "用户追评：") + reply.content);
    }
}
