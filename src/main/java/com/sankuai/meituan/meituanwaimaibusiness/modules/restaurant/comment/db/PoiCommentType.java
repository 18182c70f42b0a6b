package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

/**
 * A kind of comment list (api/comment/types) that a comment page shows.
 */
public class PoiCommentType {
}
