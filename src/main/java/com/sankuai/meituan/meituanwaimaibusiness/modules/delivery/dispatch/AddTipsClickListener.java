/*
 * Click listener that forwards every click on its view to LogisticsFeeActivity.addTips, without
 * looking at the view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;

final class AddTipsClickListener implements View.OnClickListener { final LogisticsFeeActivity activity;

   AddTipsClickListener(LogisticsFeeActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      this.activity.addTips();
   }
}
