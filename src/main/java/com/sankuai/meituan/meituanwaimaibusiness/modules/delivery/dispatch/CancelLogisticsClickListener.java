/*
 * Click listener that forwards every click on its view to LogisticsFeeActivity.logisticsCancel;
 * the clicked view is not examined.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;

final class CancelLogisticsClickListener implements View.OnClickListener { final LogisticsFeeActivity activity;

   CancelLogisticsClickListener(LogisticsFeeActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      this.activity.logisticsCancel();
   }
}
