/*
 * The reply dialog's cancel button only dismisses the dialog, so the typed text is never sent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.content.DialogInterface;

final class ReplyCancelListener implements DialogInterface.OnClickListener {
    final CommentAdapter adapter;

    ReplyCancelListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
