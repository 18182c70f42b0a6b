/*
 * Confirm action of the disconnect dialog: it sends the user back to the print settings screen and
 * closes the printer setting screen that the receiver belongs to.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.PrintSettingActivity;

final class DisconnectDialogListener implements android.content.DialogInterface.OnClickListener
{

    // 成员变量
    final BluetoothDisconnectReceiver receiver;

    // 构造函数
    DisconnectDialogListener(BluetoothDisconnectReceiver receiver)
    {
        this.receiver = receiver;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(receiver.activity, PrintSettingActivity.class);
        // With CLEAR_TOP, if the settings screen is already in the task, the activities above it
        // are closed and it is brought forward instead of stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        receiver.activity.startActivity(intent);
        // Finishing after the start keeps this screen from staying behind the settings screen.
        receiver.activity.finish();
    }
}
