/*
 * Plain data; shopComment and logisiticComment each carry one kind's star counts and tags as a
 * CommentDetail.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

/**
 * The store's rating summary for a date.
 */
public class CommentStatistic {
    public String date;
    public double score;
    public double goodRate;
    public String shipTimeHm;
    public int commCount;
    public int escoreFloat;
    public int lscoreFloat;
    public CommentDetail shopComment;
    public CommentDetail logisiticComment;
}
