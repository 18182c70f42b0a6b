/*
 * Sends a reply on the chat's current feedback thread when the dialog is confirmed. It reads the
 * typed text, shows progress, and posts feedbackId and content to api/feedback/v2/reply under
 * ApiHost's base URL through RequestManager. FeedbackChatActivity$ClickListener$2$1 receives the
 * result.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

final class ReplySubmitListener implements OnClickListener {
    final ReplyButtonClickListener parent;
    final EditText inputText;

    ReplySubmitListener(ReplyButtonClickListener parent, EditText text) {
        this.parent = parent;
        this.inputText = text;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The text is sent exactly as typed, and an empty reply is not rejected here.
        String feedbackContent = this.inputText.getText().toString();
        // Progress is shown before the request is queued. The result listener is then responsible
        // for hiding it on both success and error.
        this.parent.chatActivity.showProgress("正在请求数据...");
        String feedbackId = this.parent.chatActivity.mFeedbackId;
        FeedbackChatActivity$ClickListener$2$1 listener = new FeedbackChatActivity$ClickListener$2$1(this);
        String url = ApiHost.getBaseUrl() + "api/feedback/v2/reply";
        HashMap<String, String> params = new HashMap<>();
        params.put("feedbackId", feedbackId);
        params.put("content", feedbackContent);
        UserStatsPostRequest request = new UserStatsPostRequest<>(url, params, listener);
        // The tag equals the endpoint path, so requests to this endpoint can be identified by that
        // string in the request queue.
        request.setTag("api/feedback/v2/reply");
        RequestManager.getInstance().sendRequest(request);
    }
}
