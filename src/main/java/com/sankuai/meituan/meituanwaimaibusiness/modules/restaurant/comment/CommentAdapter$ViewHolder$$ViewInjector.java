/*
 * Binds the thirteen widgets of a comment list row to the fields of a CommentAdapter.ViewHolder,
 * and clears them again. inject looks up each id in the source through the Finder, casts the
 * result to the field's widget type and stores it. reset nulls the same thirteen fields.
 * ButterKnife.inject, which the ViewHolder constructor calls, reaches this class by its name, so
 * the pair is used once per inflated row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.ExpandableTextView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

public class CommentAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView throws when the id is missing from source, and its message names the field
     * from the quoted description. So the row layout must contain all thirteen ids. Each cast also
     * requires the layout to declare that widget type, or a subclass of it, under that id.
     */
    public static void inject(Finder finder, final CommentAdapter.ViewHolder target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_comment_poi_score, "field 'txtPoiScore'");
        target.txtPoiScore = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTxtCommentTime'");
        target.mTxtCommentTime = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'mTxtUserName'");
        target.mTxtUserName = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTxtUserCommentContent'");
        target.mTxtUserCommentContent = (ExpandableTextView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_logistics_score, "field 'txtLogisticsScore'");
        target.txtLogisticsScore = (TextView) view;

        view = finder.findRequiredView(source, R.id.fl_comment_tags, "field 'mFlCommentTags'");
        target.mFlCommentTags = (FlowLayout) view;

        view = finder.findRequiredView(source, R.id.gv_comment_img, "field 'mGvCommentImg'");
        target.mGvCommentImg = (GridView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_reply, "field 'mTxtCommentReply'");
        target.mTxtCommentReply = (TextView) view;

        view = finder.findRequiredView(source, R.id.rb_comment_score, "field 'mRbScore'");
        target.mRbScore = (RatingBar) view;

        view = finder.findRequiredView(source, R.id.ll_comment_reply_container, "field 'mLlCommentReplyContainer'");
        target.mLlCommentReplyContainer = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.rl_comment_order_detail, "field 'mRlCommentOrderDetail'");
        target.mRlCommentOrderDetail = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.tv_comment_order_indicator, "field 'mOrderDetailIndicator'");
        target.mOrderDetailIndicator = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_comment_order_detail, "field 'mTxtCommentOrderDetail'");
        target.mTxtCommentOrderDetail = (TextView) view;
    }

    /**
     * Clears exactly the fields that inject filled, so the holder stops referencing the row's
     * views. The holder has to be injected again before any of its widgets are used.
     */
    public static void reset(CommentAdapter.ViewHolder target) {
        target.txtPoiScore = null;
        target.mTxtCommentTime = null;
        target.mTxtUserName = null;
        target.mTxtUserCommentContent = null;
        target.txtLogisticsScore = null;
        target.mFlCommentTags = null;
        target.mGvCommentImg = null;
        target.mTxtCommentReply = null;
        target.mRbScore = null;
        target.mLlCommentReplyContainer = null;
        target.mRlCommentOrderDetail = null;
        target.mOrderDetailIndicator = null;
        target.mTxtCommentOrderDetail = null;
    }
}
