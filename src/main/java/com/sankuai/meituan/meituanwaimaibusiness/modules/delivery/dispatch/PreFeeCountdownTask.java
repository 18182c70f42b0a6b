/*
 * Timer task that counts the pre-fee validity down by one on each run, starting from
 * effectiveTime. Each run posts the remaining value to the activity's handler as a message's what
 * field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.os.Message;

import java.util.TimerTask;

final class PreFeeCountdownTask extends TimerTask {

    int remainingTime;
    final LogisticsFeeActivity activity;

    PreFeeCountdownTask(LogisticsFeeActivity activity) {
        this.activity = activity;
        // Read once here, so mLogisticsPreFee must already be set when the task is built.
        this.remainingTime = activity.mLogisticsPreFee.effectiveTime;
    }

    @Override
    public final void run() {
        // The count stops at 0, so later runs keep sending 0; starting at 2 sends 1, 0, 0 and so
        // on.
        if (this.remainingTime > 0) {
            --this.remainingTime;
        }
        Message message = new Message();
        message.what = this.remainingTime;
        activity.mCrowdLogisticsHandler.sendMessage(message);
    }
}
