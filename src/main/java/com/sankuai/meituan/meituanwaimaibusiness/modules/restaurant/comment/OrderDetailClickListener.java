/*
 * Flips the expanded flag of one comment's order detail in CommentAdapter.expandedItems and
 * redraws the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;

/**
 * Folds or unfolds the comment's order detail.
 */
final class OrderDetailClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PoiComment.PoiCommentItem comment;
    final CommentAdapter.ViewHolder holder;

    OrderDetailClickListener(CommentAdapter adapter, PoiComment.PoiCommentItem comment, CommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Keyed by comment id rather than row position, so the state follows the comment when rows
        // are recycled; an id never seen reads as false, so the first tap expands.
        adapter.expandedItems.put(comment.id, !adapter.expandedItems.get(comment.id, false));
        adapter.notifyDataSetChanged();
    }
}
