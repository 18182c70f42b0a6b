/*
 * Dialog button listener that ignores which button was pressed and asks the bound
 * GprsCaptureActivity to restart its camera through restartCamera.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.content.DialogInterface;

final class RestartCameraListener
        implements android.content.DialogInterface.OnClickListener {
    final GprsCaptureActivity activity;

    RestartCameraListener(GprsCaptureActivity gprscaptureactivity) {
        activity = gprscaptureactivity;
    }

    public final void onClick(DialogInterface dialogintereface, int i) {
        activity.restartCamera();
    }
}
