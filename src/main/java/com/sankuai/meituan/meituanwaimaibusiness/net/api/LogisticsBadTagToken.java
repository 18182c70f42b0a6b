/*
 * Gson type token for List<FoodTagBean>, used to decode the logistics bad-tag array in comment
 * statistics.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.FoodTagBean;

import java.util.List;

final class LogisticsBadTagToken extends TypeToken<List<FoodTagBean>> {
    LogisticsBadTagToken() {
    }
}
