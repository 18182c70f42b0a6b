/*
 * Looks up the tapped cell's FeedbackPic in the activity's FeedbackPicAdapter by its position.
 * Only a TYPE_ADD cell reacts, so taps on pictures that are already added do nothing here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import unnamed.FeedbackPic;
import unnamed.FeedbackPicAdapter;

/**
 * The feedback picture grid: the add tile opens the gallery/camera popup.
 */
final class KitchenPreviewClickListener implements AdapterView.OnItemClickListener {
    final FeedbackSenderActivity activity;

    KitchenPreviewClickListener(FeedbackSenderActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position from AdapterView is the adapter position, so getItem(position) returns the
        // cell that was tapped.
        if (((FeedbackPic) activity.mFeedbackPicAdapter.getItem(position)).type == FeedbackPicAdapter.TYPE_ADD) {
            // The popup is anchored to the root view with zero offsets, so it sits at the bottom
            // edge of the whole window rather than of the grid.
            activity.mFeedbackPicPopupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
