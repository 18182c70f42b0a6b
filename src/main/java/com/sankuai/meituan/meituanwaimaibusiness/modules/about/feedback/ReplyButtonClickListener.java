/*
 * Handles the reply button on the feedback chat screen by showing a dialog with a text field.
 * Confirm hands that field to ReplySubmitListener, which sends the reply, and cancel only
 * dismisses the dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ReplyButtonClickListener implements OnClickListener {
    final FeedbackChatActivity chatActivity;

    ReplyButtonClickListener(FeedbackChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only R.id.btn_reply is acted on. Clicks from any other view using this listener fall to
        // the empty default.
        switch (v.getId()) {
            case R.id.btn_reply: {
                View dialog= View.inflate(this.chatActivity, R.layout.dialog_reply_input, null);
                EditText feedback_content_edit = (EditText) dialog.findViewById(R.id.feedback_content_edit);
                // The EditText is given to ReplySubmitListener before the dialog is shown, so its
                // text is read only when confirm is pressed.
                new AlertDialog.Builder(this.chatActivity).setTitle(R.string.reply).setView(dialog).setPositiveButton(R.string.confirm, new ReplySubmitListener(this, feedback_content_edit)).setNegativeButton(R.string.cancel, new DialogDismissListener(this)).create().show();
                return;
            }
            default:
        }
    }
}
