/*
 * Callback of a reply post. Either way it dismisses CommentAdapter's progress indicator; on
 * success it also appends the returned reply to the comment at the stored position.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

import java.util.ArrayList;

import unnamed.ToastUtil;

/**
 * The reply was taken: the server's reply joins the comment's replies, which hides its reply
 * button.
 */
final class ReplyPostListener implements ResponseCallback {
    final CommentAdapter adapter;
    final int position;

    ReplyPostListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        adapter.dismissProgress();
        // Assumes adapter.comments still holds the same comment at this position as when the reply
        // was sent.
        PoiComment.PoiCommentItem comment = adapter.comments.get(position);
        if (comment.replyList == null) {
            comment.replyList = new ArrayList<PoiComment.PoiCommentItem.PoiCommentReply>();
        }
        // The response is turned back into text and parsed by Gson into a PoiCommentReply;
        // replyList is created first when the comment had no replies.
        comment.replyList.add(new Gson().fromJson(String.valueOf(response), PoiComment.PoiCommentItem.PoiCommentReply.class));
        adapter.notifyDataSetChanged();
        ToastUtil.show(adapter.context, "回复成功");
    }

    @Override
    public void onError(VolleyError error) {
        adapter.dismissProgress();
    }
}
