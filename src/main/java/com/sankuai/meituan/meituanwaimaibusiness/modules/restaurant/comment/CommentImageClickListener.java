/*
 * Opens NetImagePreviewActivity on the tapped picture's URL, using the context held by
 * CommentAdapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.NetImagePreviewActivity;

import java.util.ArrayList;

/**
 * A tapped comment picture opens in the picture preview.
 */
final class CommentImageClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter adapter;
    final ArrayList<String> urls;

    CommentImageClickListener(CommentAdapter adapter, ArrayList<String> urls) {
        this.adapter = adapter;
        this.urls = urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used directly as an index into urls, so the list must be the one
        // the grid shows, in the same order and with no header cells.
        adapter.context.startActivity(new Intent(adapter.context, NetImagePreviewActivity.class).putExtra("url", urls.get(position)));
    }
}
