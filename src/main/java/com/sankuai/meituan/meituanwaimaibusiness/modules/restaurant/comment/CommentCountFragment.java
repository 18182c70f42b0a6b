/*
 * Shows comment statistics in two sections, shop and logistics. onCreateView inflates a data-bound
 * layout, starts an asynchronous statistics request and returns the root at once; section rows
 * appear only when the response arrives. On success, the first statistic is bound to the layout.
 * Then, for each section in turn, a statistic block is appended to the container and filled with
 * good-tag chips, bad-tag chips and one star row per entry in starNumber. setRatingIcon maps a
 * trend code to an up, down or flat icon.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentDetail;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentStatistic;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.FoodTagBean;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.CommentApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.List;

import unnamed.BadTagItemBinding;
import unnamed.CommentCountBinding;
import unnamed.CommentStatisticBinding;
import unnamed.GoodTagItemBinding;
import unnamed.StarRatingItemBinding;

public class CommentCountFragment extends BaseFragment {

    CommentCountBinding binding;

    CommentStatistic statistic;

    /**
     * Codes 1, 2 and 3 set the up, down and flat icon and show the view, and 0 hides it. Any other
     * value leaves the view unchanged.
     */
    public static void setRatingIcon(ImageView view, int rating) {
        switch (rating) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 1:
                view.setImageResource(R.drawable.ic_score_up);
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setImageResource(R.drawable.ic_score_down);
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setImageResource(R.drawable.ic_score_flat);
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_count, null, false);
        // The request is started on every onCreateView, and each call creates a new binding, so
        // the rows land in the layout that this call returns.
        CommentApi.getCommentStatistics(new CommonNetListener() {
            @Override
            public void onError(VolleyError mVolleyError) {
                // On error only the base handling runs and no sections are added, so the statistic
                // container stays empty.
                super.onError(mVolleyError);
            }

            @Override
            public void onSuccess(Object responseBody) {
                List<CommentStatistic> response = (List<CommentStatistic>) responseBody;
                // Only the first element of the response list is used.
                statistic = response.get(0);
                new StringBuilder("onSuccess: ").append(statistic.toString());
                // Binding happens before the activity check, so the top-level fields are set even
                // when the fragment has detached. The sections need the activity for an inflater,
                // so they are skipped in that case.
                binding.setStatistic(statistic);
                if (getActivity() == null) {
                    return;
                }

                //商品评分
                CommentDetail temp = statistic.shopComment;

                // attachToRoot true appends this block to the container, so the shop block comes
                // first and the logistics block is added below it.
                CommentStatisticBinding statisticBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.item_comment_statistic, binding.statisticContainer, true);
                statisticBinding.setDetail(temp);
                if (temp.goodTag != null) {
                    for (FoodTagBean tag : temp.goodTag) {
                        GoodTagItemBinding tagItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_good_tag, statisticBinding.tagContainer, true);
                        tagItem.setFoodTag(tag);
                    }
                }

                if (temp.badTag != null) {
                    for (FoodTagBean tag : temp.badTag) {
                        BadTagItemBinding tagItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_bad_tag, statisticBinding.tagContainer, true);
                        tagItem.setFoodTag(tag);
                    }
                }
                // For example, 2 good tags and no bad list give 2, which shows the tag area; two
                // null lists give 0, which hides it.
                int tagCount = (temp.goodTag != null ? temp.goodTag.size() : 0) +
                        (temp.badTag != null ? temp.badTag.size() : 0);
                if (tagCount > 0)
                    statisticBinding.tagLayout.setVisibility(View.VISIBLE);
                else
                    statisticBinding.tagLayout.setVisibility(View.GONE);
                if (temp.starNumber != null) {
                    // Row j is labelled 5 - j stars, so starNumber is read from five stars
                    // downward: a five-entry list yields rows for 5, 4, 3, 2 and 1 stars. Every
                    // row gets the section's sum along with its own count.
                    for (int j = 0; j < temp.starNumber.size(); j++) {
                        StarRatingItemBinding ratingItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_star_rating, statisticBinding.starContainer, true);
                        ratingItem.setSum(temp.sum);
                        ratingItem.setCount(temp.starNumber.get(j));
                        ratingItem.setStar(5 - j);
                    }
                }

                //物流评分
                temp = statistic.logisiticComment;
                statisticBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.item_comment_statistic, binding.statisticContainer, true);
                statisticBinding.setDetail(temp);
                if (temp.goodTag != null) {
                    for (FoodTagBean tag : temp.goodTag) {
                        GoodTagItemBinding tagItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_good_tag, statisticBinding.tagContainer, true);
                        tagItem.setFoodTag(tag);
                    }
                }

                if (temp.badTag != null) {
                    for (FoodTagBean tag : temp.badTag) {
                        BadTagItemBinding tagItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_bad_tag, statisticBinding.tagContainer, true);
                        tagItem.setFoodTag(tag);
                    }
                }
                tagCount = (temp.goodTag != null ? temp.goodTag.size() : 0) +
                        (temp.badTag != null ? temp.badTag.size() : 0);
                if (tagCount > 0)
                    statisticBinding.tagLayout.setVisibility(View.VISIBLE);
                else
                    statisticBinding.tagLayout.setVisibility(View.GONE);
                // Same mapping as the shop section: entry j is shown as 5 - j stars with the
                // logistics sum.
                if (temp.starNumber != null) {
                    for (int j = 0; j < temp.starNumber.size(); j++) {
                        StarRatingItemBinding ratingItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                R.layout.item_star_rating, statisticBinding.starContainer, true);
                        ratingItem.setSum(temp.sum);
                        ratingItem.setCount(temp.starNumber.get(j));
                        ratingItem.setStar(5 - j);
                    }
                }

            }
        });
        return binding.getRoot();
    }
}
