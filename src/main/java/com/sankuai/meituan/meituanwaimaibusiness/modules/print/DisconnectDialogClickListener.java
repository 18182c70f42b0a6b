/*
 * Handles the disconnect dialog's button. Whichever button is pressed, it opens
 * PrintSettingActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task comes
 * forward and the activities above it close. It then finishes the receiver's preview activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.PrintSettingActivity;

final class DisconnectDialogClickListener implements DialogInterface.OnClickListener {

    final DisconnectReceiver receiver;

    DisconnectDialogClickListener(DisconnectReceiver receiver) {
        this.receiver = receiver;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(receiver.activity, PrintSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        receiver.activity.startActivity(intent);
        receiver.activity.finish();
    }
}
