/*
 * Reaches the chat activity through two parent links, ReplySubmitListener and then its parent, and
 * hides the progress on either outcome.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

/**
 * Result of a reply: the chat is loaded again to show it.
 */
final class FeedbackChatActivity$ClickListener$2$1 extends CommonNetListener {
    final ReplySubmitListener parent;

    FeedbackChatActivity$ClickListener$2$1(ReplySubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data) {
        parent.parent.chatActivity.hideProgress();
        // Reloading rebuilds the whole message list, so the new reply appears together with the
        // rest.
        parent.parent.chatActivity.loadChat();
    }

    @Override
    public void onError(VolleyError error) {
        parent.parent.chatActivity.hideProgress();
        // The progress is hidden before the base class handles the error.
        super.onError(error);
    }
}
