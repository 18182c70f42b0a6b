/*
 * Binds LogisticsCommentActivity's annotated fields to views found in the given source, and
 * attaches AddCommentClickListener to the comment button; reset clears those fields again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.MutilChooseFlowLayout;

public class LogisticsCommentActivity$$ViewInjector {
   /**
    * findRequiredView fails with its description string when an id is absent from the layout, so
    * each id here must exist in activity_logistics_comment; fields must be injected before any
    * activity method touches them.
    */
   public static void inject(Finder finder, LogisticsCommentActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.txt_comment, "field \'mTxtComment\' and method \'addLogisticsComment\'");
      target.mTxtComment = (TextView)view;
      view.setOnClickListener(new AddCommentClickListener(target));
      target.mTxtCommentRating = (TextView)finder.findRequiredView(source, R.id.txt_comment_rating, "field \'mTxtCommentRating\'");
      target.mRbLogisticComment = (RatingBar)finder.findRequiredView(source, R.id.rb_logistic_comment, "field \'mRbLogisticComment\'");
      target.mTxtCommentPromot = (TextView)finder.findRequiredView(source, R.id.txt_comment_promot, "field \'mTxtCommentPromot\'");
      target.mAdditionalComment = (EditText)finder.findRequiredView(source, R.id.additional_comment, "field \'mAdditionalComment\'");
      target.mTxtAddtionalComment = (TextView)finder.findRequiredView(source, R.id.txt_addtional_comment, "field \'mTxtAddtionalComment\'");
      target.mLogisticsCommentContainer = (MutilChooseFlowLayout)finder.findRequiredView(source, R.id.logistics_comment_container, "field \'mLogisticsCommentContainer\'");
   }

   /**
    * Nulls the seven fields that inject set; the click listener stays on the txt_comment view
    * itself.
    */
   public static void reset(LogisticsCommentActivity target) {
      target.mTxtComment = null;
      target.mTxtCommentRating = null;
      target.mRbLogisticComment = null;
      target.mTxtCommentPromot = null;
      target.mAdditionalComment = null;
      target.mTxtAddtionalComment = null;
      target.mLogisticsCommentContainer = null;
   }
}
