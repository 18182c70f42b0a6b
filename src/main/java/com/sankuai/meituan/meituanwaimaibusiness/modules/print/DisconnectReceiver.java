/*
 * Shows a confirm dialog on the given PreViewActivity when the Bluetooth disconnect action
 * arrives, and ignores broadcasts with any other action. Only the confirm button has a handler,
 * DisconnectDialogClickListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DialogUtil;

final class DisconnectReceiver extends BroadcastReceiver {

    final PreViewActivity activity;

    DisconnectReceiver(PreViewActivity activity) {
        this.activity = activity;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        if ("action_bluetooth_status_disconnect".equals(intent.getAction())) {
            DialogUtil.showDialog(activity, "", "您的蓝牙设备已断开!", "确认", new DisconnectDialogClickListener(this), "", null);
        }
    }
}
