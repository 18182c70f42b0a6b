/*
 * Plain data with no logic; CommentStatistic holds one of these for the shop's ratings and one for
 * delivery.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

import java.util.List;

/**
 * The ratings of one kind (shop or delivery): score, counts per star from five down to one, their
 * sum, and the good and bad tags.
 */
public class CommentDetail {
    public String commentType;
    public double score;
    public int sum;
    public List<Integer> starNumber;
    public List<FoodTagBean> goodTag;
    public List<FoodTagBean> badTag;
}
