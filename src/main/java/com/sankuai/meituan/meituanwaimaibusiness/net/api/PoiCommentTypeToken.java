/*
 * Gson type token for ArrayList<PoiCommentType> that also keeps a reference to the CommentTypesApi
 * that created it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.PoiCommentType;

import java.util.ArrayList;

final class PoiCommentTypeToken extends TypeToken<ArrayList<PoiCommentType>> {
    final CommentTypesApi owner;

    PoiCommentTypeToken(CommentTypesApi commentTypesApi) {
        owner = commentTypesApi;
    }
}
