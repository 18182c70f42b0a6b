/*
 * Only a holder for the nested PoiCommentItem. That class is one comment with its scores, tags,
 * picture URLs and replies; the comment list shows it and ReplyPostListener appends to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db;

import java.util.ArrayList;

/**
 * A user's comment on an order of the store.
 */
public class PoiComment {

    public static class PoiCommentItem {
        /**
         * Keys the expanded order detail in CommentAdapter and is sent as text when replying.
         */
        public int id;
        public float score;
        public int poiScore;
        public int logisticScore;
        public String ctime;
        public String userName;
        public String shipTimeHm;
        public String cleanComment;
        public String detail;
        public ArrayList<String> goodTag;
        public ArrayList<String> badTag;
        public ArrayList<String> imgUrls;
        public ArrayList<PoiCommentReply> replyList;

        /** A reply under the comment; type 0 is the store's reply. */
        public static class PoiCommentReply {
            public int type;
            public String content;
            public String ctime;
        }
    }
}
