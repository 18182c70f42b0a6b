/*
 * Click listener that forwards each tap on the comment button to
 * LogisticsCommentActivity.addLogisticsComment; the ViewInjector attaches it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;

final class AddCommentClickListener implements View.OnClickListener { final LogisticsCommentActivity activity;

   AddCommentClickListener(LogisticsCommentActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      this.activity.addLogisticsComment();
   }
}
