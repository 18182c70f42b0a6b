/*
 * Watches for the Bluetooth disconnect broadcast and tells the user with a one-button dialog on
 * the printer setting screen; DisconnectDialogListener handles the confirm step.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DialogUtil;

final class BluetoothDisconnectReceiver extends BroadcastReceiver
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    BluetoothDisconnectReceiver(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Any other action is ignored. The dialog listener is given this receiver so it can reach
        // the activity.
        if ("action_bluetooth_status_disconnect".equals(intent.getAction()))
        {
            DialogUtil.showDialog(activity, "", "您的蓝牙设备已断开!", "确认", new DisconnectDialogListener(this), "", null);
        }
    }
}
