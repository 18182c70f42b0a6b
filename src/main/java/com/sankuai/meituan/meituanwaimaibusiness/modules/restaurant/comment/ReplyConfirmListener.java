/*
 * Handles the reply dialog's confirm button: it reads the EditText and hands the reply to
 * CommentAdapter.postReply.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

import unnamed.ToastUtil;

/**
 * Sends the typed reply to the comment; an empty one is refused.
 */
final class ReplyConfirmListener implements DialogInterface.OnClickListener {
    final CommentAdapter adapter;
    final EditText editText;
    final PoiComment.PoiCommentItem comment;
    final int position;

    ReplyConfirmListener(CommentAdapter adapter, EditText editText, PoiComment.PoiCommentItem comment, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed first, so a reply made only of spaces counts as empty and is refused.
        String reply = editText.getText().toString().trim();
        if (reply.isEmpty()) {
            ToastUtil.show(adapter.context, "回复内容不能为空");
            return;
        }
        // The comment id is sent as text, and the position is passed on so that ReplyPostListener
        // can find the same comment when the server answers.
        adapter.postReply(String.valueOf(comment.id), reply, position);
    }
}
