/*
 * Message handler for LogisticsFeeActivity that, when a message's what is zero or below, marks the
 * wait as too long, resets isDupliateDelivery and cancels the crowd logistics timer.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.os.Handler;
import android.os.Message;

final class WaitTimeoutHandler extends Handler { final LogisticsFeeActivity activity;

   WaitTimeoutHandler(LogisticsFeeActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message msg) {
      // Positive what values fall through to the default Handler behaviour only.
      if(msg.what <= 0) {
         this.activity.waitTimeTooLong = true;
         this.activity.isDupliateDelivery = 0;
         this.activity.mCrowdLogisticsTimer.cancel();
      }

      super.handleMessage(msg);
   }
}
