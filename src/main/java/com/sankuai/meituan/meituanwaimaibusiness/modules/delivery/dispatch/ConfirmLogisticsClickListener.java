/*
 * Click listener that forwards every click on its view to LogisticsFeeActivity.logisticsConfirm,
 * ignoring which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;

final class ConfirmLogisticsClickListener implements View.OnClickListener { final LogisticsFeeActivity activity;

   ConfirmLogisticsClickListener(LogisticsFeeActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      this.activity.logisticsConfirm();
   }
}
