/*
 * Opens FeedbackChatActivity for the tapped row of the feedback list. The row's feedback id is
 * passed as the "feedbackId" extra.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean.Feedback;

final class FeedbackItemClickListener implements OnItemClickListener {
    final FeedbackListActivity activity;

    FeedbackItemClickListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(this.activity, FeedbackChatActivity.class);
        // The adapter's item at this position must be a Feedback, or the cast throws
        // ClassCastException.
        intent.putExtra("feedbackId", ((Feedback) this.activity.mFeedbackListAdapter.getItem(position)).feedbackId);
        this.activity.startActivity(intent);
    }
}
