/*
 * Plain data; CommentDetail lists these as its good and bad tags.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

/**
 * A tag users gave in their ratings, with how often it was given.
 */
public class FoodTagBean {
    public String name;
    public int count;
}
