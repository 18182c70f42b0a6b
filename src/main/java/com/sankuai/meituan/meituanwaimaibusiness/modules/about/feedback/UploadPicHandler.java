/*
 * Turns each message from the upload worker into an update of the picture grid. msg.obj is the
 * FeedbackPic the message is about, and the adapter is changed only on this thread.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.FeedbackPic;
import unnamed.FeedbackPicAdapter;

/**
 * Hears UploadPicThread on the main thread: 0 the picture is uploaded, 1 it failed and leaves the
 * grid, which gets its add tile back.
 */
final class UploadPicHandler extends Handler {
    final FeedbackSenderActivity activity;

    UploadPicHandler(FeedbackSenderActivity activity) {
        // Bound to the main looper, so adapter changes happen on the UI thread even though the
        // messages come from a worker thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        FeedbackPicAdapter adapter = activity.mFeedbackPicAdapter;
        if (msg.what == 0) {
            // On success the FeedbackPic was already updated in place before the message was sent,
            // so a redraw is all that is needed.
            adapter.notifyDataSetChanged();
            return;
        }
        activity.showToast("图片上传失败，请重新添加");
        for (int i = 0; i < adapter.getCount(); i++) {
            // The match is by identity, because msg.obj is the same FeedbackPic instance that the
            // adapter holds; only the first match is removed.
            if (adapter.getItem(i) == msg.obj) {
                adapter.removeItem(i);
                break;
            }
        }
        // If the last cell is a picture, no add tile is showing, so a new one is appended at the
        // end.
        if (((FeedbackPic) adapter.getItem(adapter.getCount() - 1)).type != FeedbackPicAdapter.TYPE_ADD) {
            FeedbackPic add = new FeedbackPic();
            add.type = FeedbackPicAdapter.TYPE_ADD;
            adapter.addItem(adapter.getCount(), add);
        }
    }
}
