/*
 * Plain data; UserCommentFragment makes one tab per instance and fetches its comments by type.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

/**
 * A kind of comment list (api/comment/types) that a comment page shows: its type, name and count.
 */
public class PoiCommentType {
    public int type;
    public String name;
    public int count;
}
