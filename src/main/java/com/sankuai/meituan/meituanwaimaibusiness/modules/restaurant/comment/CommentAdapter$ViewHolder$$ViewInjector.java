package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.ExpandableTextView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

/**
 * Every field is required: findRequiredView throws if an id is missing from the layout, and a view
 * of the wrong type fails at the cast.
 */
public class CommentAdapter$ViewHolder$$ViewInjector {
    public static void inject(Finder finder, final CommentAdapter.ViewHolder target, Object source) {
        View view;

        // The ids and field names here must match the @InjectView annotations in ViewHolder one
        // for one.
        view = finder.findRequiredView(source, 2131493402, "field 'txtPoiScore'");
        target.txtPoiScore = (TextView) view;

        view = finder.findRequiredView(source, 2131493400, "field 'mTxtCommentTime'");
        target.mTxtCommentTime = (TextView) view;

        view = finder.findRequiredView(source, 2131493399, "field 'mTxtUserName'");
        target.mTxtUserName = (TextView) view;

        view = finder.findRequiredView(source, 2131493405, "field 'mTxtUserCommentContent'");
        target.mTxtUserCommentContent = (ExpandableTextView) view;

        view = finder.findRequiredView(source, 2131493403, "field 'txtLogisticsScore'");
        target.txtLogisticsScore = (TextView) view;

        view = finder.findRequiredView(source, 2131493404, "field 'mFlCommentTags'");
        target.mFlCommentTags = (FlowLayout) view;

        view = finder.findRequiredView(source, 2131493406, "field 'mGvCommentImg'");
        target.mGvCommentImg = (GridView) view;

        view = finder.findRequiredView(source, 2131493409, "field 'mTxtCommentReply'");
        target.mTxtCommentReply = (TextView) view;

        view = finder.findRequiredView(source, 2131493401, "field 'mRbScore'");
        target.mRbScore = (RatingBar) view;

        view = finder.findRequiredView(source, 2131493407, "field 'mLlCommentReplyContainer'");
        target.mLlCommentReplyContainer = (LinearLayout) view;

        view = finder.findRequiredView(source, 2131493408, "field 'mRlCommentOrderDetail'");
        target.mRlCommentOrderDetail = (RelativeLayout) view;

        view = finder.findRequiredView(source, 2131493410, "field 'mOrderDetailIndicator'");
        target.mOrderDetailIndicator = (TextView) view;

        view = finder.findRequiredView(source, 2131493411, "field 'mTxtCommentOrderDetail'");
        target.mTxtCommentOrderDetail = (TextView) view;
    }

    /**
     * Clears every field that inject sets. A field added to ViewHolder needs a line both in inject
     * and here.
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
