/*
 * Opens the reply dialog for one comment through CommentAdapter.showReplyDialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

final class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PoiComment.PoiCommentItem comment;
    /**
     * The row position at bind time; it travels with the reply and later picks the comment out of
     * adapter.comments when the post succeeds.
     */
    final int position;

    ReplyClickListener(CommentAdapter adapter, PoiComment.PoiCommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showReplyDialog(comment, position);
    }
}
