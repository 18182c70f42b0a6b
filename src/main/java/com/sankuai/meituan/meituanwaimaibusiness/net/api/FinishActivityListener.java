/*
 * Dialog button handler that finishes the activity captured by its LogisticsApi$4 owner, whichever
 * button was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.DialogInterface;

final class FinishActivityListener implements android.content.DialogInterface.OnClickListener {

    final LogisticsApi$4 owner;

    FinishActivityListener(LogisticsApi$4 owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int i) {
        owner.val$activity.finish();
    }
}
