package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

final class ReplyButtonClickListener implements OnClickListener {
    final FeedbackChatActivity chatActivity;

    ReplyButtonClickListener(FeedbackChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the reply button id is handled; other ids do nothing. It opens an input dialog. The
        // positive button sends that EditText's text, and the negative button just closes.
        switch (v.getId()) {
            case 2131493426: {
                View dialog= View.inflate(this.chatActivity, 2130903336, null);
                EditText feedback_content_edit = (EditText) dialog.findViewById(2131494035);
                new AlertDialog.Builder(this.chatActivity).setTitle(2131100024).setView(dialog).setPositiveButton(2131099722, new ReplySubmitListener(this, feedback_content_edit)).setNegativeButton(2131099705, new DialogDismissListener(this)).create().show();
                return;
            }
            default:
        }
    }
}
