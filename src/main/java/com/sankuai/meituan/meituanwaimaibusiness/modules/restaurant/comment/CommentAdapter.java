/*
 * Turns a list of PoiCommentItem into list rows. When there are comments, each one becomes an
 * item_comment row filled through a ViewHolder. When the list is null or empty, one placeholder
 * row sized to the space below the header is shown instead, and getCount, getItemViewType and
 * getView all use that same emptiness test. State that must survive row recycling lives in two
 * SparseBooleanArrays keyed by comment id. Click listeners built in getView receive this adapter,
 * and showReplyDialog and postReply carry the reply flow through a dialog and CommentApi.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiComment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiCommentType;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.CommentApi;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.ExpandableTextView;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemStyle;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowTagViewFactory;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.StringUtils;

/**
 * 评价列表
 *
 */
public final class CommentAdapter extends BaseListAdapter {

    /**
     * Only its height is read, to size the empty-state row so that it fills the list below the
     * header.
     */
    private View headerView;

    /**
     * The constructor leaves this null, so the adapter shows the placeholder row until setComments
     * supplies data.
     */
    ArrayList<PoiComment.PoiCommentItem> comments;

    LayoutInflater inflater;

    PoiCommentType commentType;

    /**
     * Reassigned to a new CommentImageAdapter on every bound row, so it always refers to the
     * adapter of the most recently bound row.
     */
    private CommentImageAdapter imageAdapter;


    /**
     * Keyed by comment id rather than list position, so the order-detail state follows the comment
     * when views are recycled. A missing key reads as false, which means collapsed.
     */
    SparseBooleanArray expandedItems;

    /**
     * Handed, together with the comment id, to each row's ExpandableTextView; the adapter itself
     * never reads or writes it after creating it.
     */
    private SparseBooleanArray checkedItems;


    public CommentAdapter(Context context, ArrayList<PoiComment.PoiCommentItem> comments, PoiCommentType type, View headerView) {
        this.context = context;
        this.comments = null;
        inflater = LayoutInflater.from(context);
        commentType = type;
        this.headerView = headerView;
        checkedItems = new SparseBooleanArray();
        // Both arrays start empty, so every comment starts with its order detail collapsed.
        expandedItems = new SparseBooleanArray();
    }

    /**
     * Inflates the reply input layout, shows it in an AlertDialog and then requests the soft
     * keyboard. The confirm button gets a ReplyConfirmListener holding the edit text, the comment
     * and its row position. Any exception is caught and printed, so a failure shows no dialog and
     * reports nothing to the caller.
     */
    void showReplyDialog(PoiComment.PoiCommentItem comment, int position) {
        try {
            if (inflater == null) {
                return;
            }
            View dialogView = inflater.inflate(R.layout.dialog_reply_input, null);
            EditText replyEditText = (EditText) dialogView.findViewById(R.id.feedback_content_edit);
            replyEditText.setHint("您的回复会被公开展示，请注意措辞。最多300字");
            // The 300-character limit appears only in the hint text; this method sets line limits
            // but no length cap.
            replyEditText.setMaxLines(10);
            replyEditText.setMinLines(2);
            new AlertDialog.Builder(context).setTitle(R.string.reply).setView(dialogView)
                    .setPositiveButton(R.string.confirm, new ReplyConfirmListener(this, replyEditText, comment, position))
                    .setNegativeButton(R.string.cancel, new ReplyCancelListener(this)).create().show();
            KeyboardUtils.showSoftInput(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress message before the asynchronous request. ReplyPostListener is given this
     * adapter and the row position for handling the response.
     */
    void postReply(String commentId, String replyContent, int position) {
        showProgress("正在发表回复");
        CommentApi.replyComment(commentId, replyContent, new ReplyPostListener(this, position));
    }

    /**
     * Appends one tag chip per string and does not clear the FlowLayout first, which is why
     * getView clears it before adding the good and bad tags. The padding is 3dp converted to
     * pixels: at density 2.0, paddingH is 6 px, the horizontal margin is 12 px and the vertical
     * margin is 6 px.
     */
    private void addTagViews(ArrayList<String> tags, int textColor, int backgroundRes,
                             ViewHolder holder) {
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_size_label_text);
        int paddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());

        // A null or empty list adds no chips.
        if (tags != null && tags.size() > 0) {
            for (String s : tags) {
                int foodItemTextColor = context.getResources().getColor(textColor);
                FlowItemBuilder builder = new FlowItemBuilder(context);
                builder.textColor = foodItemTextColor;
                builder.background = backgroundRes;
                builder.text = s;
                FlowItemBuilder paddedBuilder = builder.setPaddingH(paddingH);
                paddedBuilder.marginH = paddingH * 2;
                paddedBuilder.marginV = paddingH;
                paddedBuilder.textSize = textSize;
                FlowItemStyle flowItemStyle = paddedBuilder.build();
                View foodItemView = FlowTagViewFactory.createView(context, flowItemStyle);
                holder.mFlCommentTags.addView(foodItemView);
            }
        }
    }

    /**
     * notifyDataSetChanged makes the list re-query getCount and rebind its rows. Passing null or
     * an empty list switches back to the single placeholder row.
     */
    public void setComments(ArrayList<PoiComment.PoiCommentItem> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * 获取当前显示的评论
     */
    public ArrayList<PoiComment.PoiCommentItem> getComments() {
        return comments;
    }


    @Override
    public int getCount() {
        // Reports one row for the placeholder when there is nothing to show: 0 comments gives 1
        // row, while 5 comments give 5 rows.
        if (comments == null || comments.size() == 0)
            return 1;
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Two view types give the placeholder and comment rows separate recycle pools, so a
     * placeholder view is never passed back as convertView for a comment row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list is empty, not on position, so all rows have the same
        // type at any one time: 0 for the placeholder, 1 for comments.
        if (comments == null || comments.size() == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Comment rows reuse convertView and rebind every widget, because recycled views still hold
     * the previous comment's content. The placeholder is inflated fresh each time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (getItemViewType(position) == 1) {        //有评论

            if (convertView == null) {

                // Passing parent with attachToRoot false applies the list's layout params without
                // adding the view, which the ListView does itself. The holder is stored in the tag
                // so recycled views skip the view lookups.
                convertView = inflater.inflate(R.layout.item_comment, parent, false);
                viewHolder = new ViewHolder(convertView);

                if (convertView != null) {
                    convertView.setTag(viewHolder);
                }

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PoiComment.PoiCommentItem comment = comments.get(position);

            viewHolder.mRbScore.setRating(comment.score);
            viewHolder.txtPoiScore.setText(String.format(context.getString(R.string.comment_score),
                    comment.poiScore, comment.logisticScore));
            viewHolder.mTxtCommentTime.setText(comment.ctime);
            viewHolder.mTxtUserName.setText(comment.userName);
            viewHolder.txtLogisticsScore.setText(comment.shipTimeHm);
            viewHolder.mTxtUserCommentContent.setText(comment.cleanComment, checkedItems, comment.id);

            // 判断是否有商家回复
            ArrayList<PoiComment.PoiCommentItem.PoiCommentReply> replyList = comment.replyList;
            if (replyList != null && replyList.size() > 0) { // 有商家回复
                viewHolder.mLlCommentReplyContainer.setVisibility(View.VISIBLE);

                // A recycled row still holds the previous comment's reply views; without this,
                // replies from several comments would pile up.
                viewHolder.mLlCommentReplyContainer.removeAllViews();

                // 添加回复视图
                for (int i = 0; i < replyList.size(); i++) {
                    PoiComment.PoiCommentItem.PoiCommentReply poiCommentReply = replyList.get(i);
                    CommentReplyItemView commentReplyItemView = new CommentReplyItemView(context, poiCommentReply);
                    viewHolder.mLlCommentReplyContainer.addView(commentReplyItemView);
                }

            } else {
                viewHolder.mLlCommentReplyContainer.setVisibility(View.GONE);
            }

            viewHolder.mLlCommentReplyContainer.postInvalidate();

            // The reply button stays visible until at least one reply of type 0 exists. Replies of
            // other types are still listed above, but they don't hide the button.
            boolean hasReply = false;
            if (replyList != null && replyList.size() > 0) {


                for (int i = 0; i < replyList.size(); i++) {
                    PoiComment.PoiCommentItem.PoiCommentReply poiCommentReply = replyList.get(i);
                    if (poiCommentReply.type == 0) {     // type = 0 表示回复评价
                        hasReply = true;
                        break;
                    }
                }
            }

            if (!hasReply)
                viewHolder.mTxtCommentReply.setVisibility(View.VISIBLE);
            else
                viewHolder.mTxtCommentReply.setVisibility(View.GONE);

            //标签
            ArrayList<String> goodTags = comment.goodTag;
            ArrayList<String> badTags = comment.badTag;

            if (viewHolder.mFlCommentTags.getChildCount() != 0)
                //复用 viewholder 时先移除 flowlayout 里的子 view
                viewHolder.mFlCommentTags.removeAllViews();
            // Good tags are added first, so they always come before bad tags in the flow.
            addTagViews(goodTags, R.color.comment_good_tag, R.drawable.bg_comment_good_tag, viewHolder);
            addTagViews(badTags, R.color.comment_bad_tag, R.drawable.bg_comment_bad_tag, viewHolder);

            //评论图片
            ArrayList<String> commentPics = comment.imgUrls;
            // The image adapter is built with the full image count, while picList keeps at most
            // three. With 5 URLs, the adapter gets 5, picList gets the first 3, and the click
            // listener receives all 5.
            imageAdapter = new CommentImageAdapter(context, commentPics.size());
            viewHolder.mGvCommentImg.setAdapter(imageAdapter);
            ArrayList<String> picList = new ArrayList<String>();
            int picCount = commentPics.size() > 3 ? 3 : commentPics.size();
            for (int i = 0; i < picCount; i++) {
                picList.add(commentPics.get(i));
            }
            viewHolder.mGvCommentImg.setSelector(R.drawable.comment_img_selector);
            GridView imageGridView = viewHolder.mGvCommentImg;
            if (picList.isEmpty()) {
                imageGridView.setVisibility(View.GONE);
                imageAdapter.setImageUrls(null);
            } else {
                imageGridView.setVisibility(View.VISIBLE);
                imageAdapter.setImageUrls(picList);
            }
            viewHolder.mGvCommentImg.setOnItemClickListener(new CommentImageClickListener(this, commentPics));


            //订单内容
            int id = comment.id;
            String order_detail_content = comment.detail;
            // Looks up the expanded state by comment id, defaulting to false. The order-detail
            // text is set in either case, so expanding needs only a visibility change.
            if (expandedItems.get(id, false)) {
                viewHolder.mTxtCommentOrderDetail.setVisibility(View.VISIBLE);
                StringUtils.setTextDrawable(viewHolder.mOrderDetailIndicator, -1, 3);
            } else {
                viewHolder.mTxtCommentOrderDetail.setVisibility(View.GONE);
                StringUtils.setTextDrawable(viewHolder.mOrderDetailIndicator, R.drawable.ic_comment_detail_arrow, 3);
                viewHolder.mOrderDetailIndicator.setCompoundDrawablePadding(
                    DisplayUtils.dip2px(context, 10));
            }
            viewHolder.mTxtCommentOrderDetail.setText(order_detail_content);


            // The listeners are recreated on every bind, so a recycled row's clicks always refer
            // to the comment and position it currently shows.
            final PoiComment.PoiCommentItem finalComment = comment;
            final int pos = position;
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.mRlCommentOrderDetail.setOnClickListener(new OrderDetailClickListener(this, finalComment, finalViewHolder));
            viewHolder.mTxtCommentReply.setOnClickListener(new ReplyClickListener(this, finalComment, pos));

        } else {

            convertView = inflater.inflate(R.layout.item_comment_empty, parent, false);

            TextView noNetworkTextView = (TextView) convertView.findViewById(R.id.tv_comment_empty);

            // The placeholder fills the list minus the header. For example, a parent of 1200 px
            // with a 400 px header gives an 800 px row, and a null header gives the full 1200 px.
            int headerHeight = (headerView == null) ? 0 : headerView.getHeight();

            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getHeight() - headerHeight));

            String message = "暂无评论";

            noNetworkTextView.setText(message);
        }


        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor by id, so every id here must exist in
     * item_comment.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_comment_poi_score)
        TextView txtPoiScore;

        @InjectView(R.id.tv_comment_time)
        TextView mTxtCommentTime;        //评论时间

        @InjectView(R.id.tv_comment_user_name)
        TextView mTxtUserName;           //名字

        @InjectView(R.id.tv_comment_content)
        ExpandableTextView mTxtUserCommentContent;      //评论内容

        @InjectView(R.id.tv_comment_order_detail)
        TextView mTxtCommentOrderDetail;

        @InjectView(R.id.tv_comment_logistics_score)
        TextView txtLogisticsScore;

        @InjectView(R.id.fl_comment_tags)
        FlowLayout mFlCommentTags;               //评论标签

        @InjectView(R.id.gv_comment_img)
        GridView mGvCommentImg;          //评论图片

        @InjectView(R.id.tv_comment_reply)
        TextView mTxtCommentReply;     //回复用户评论

        @InjectView(R.id.rb_comment_score)
        RatingBar mRbScore;

        @InjectView(R.id.ll_comment_reply_container)
        LinearLayout mLlCommentReplyContainer;

        @InjectView(R.id.rl_comment_order_detail)
        RelativeLayout mRlCommentOrderDetail;

        @InjectView(R.id.tv_comment_order_indicator)
        TextView mOrderDetailIndicator;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
