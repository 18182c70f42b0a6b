/*
 * Reacts to rating changes on the comment screen: logs an analytics event, then shows the reason
 * labels below a rating of 3 and hides and clears them at 3 or more.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.RatingBar;

import unnamed.Analytics;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   final LogisticsCommentActivity activity;

   RatingChangeListener(LogisticsCommentActivity activity) {
      this.activity = activity;
   }

   /**
    * fromUser is not checked, so changes made by setRating also pass through here and log the
    * event.
    */
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      Analytics.logEvent(this.activity, "30000091", "click_delivery_comment_rate", "submit");
      // Clearing the selection at 3 or more keeps addLogisticsComment from sending reasons for a
      // higher grade.
      if(rating >= 3.0F) {
         this.activity.mLogisticsCommentContainer.setVisibility(View.GONE);
         this.activity.mTxtCommentPromot.setVisibility(View.GONE);
         this.activity.mLogisticsCommentContainer.clearSelection();
      } else {
         this.activity.mLogisticsCommentContainer.setVisibility(View.VISIBLE);
      }

   }
}
