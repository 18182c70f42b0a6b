/*
 * Issues the store-comment requests (types, statistics, list by type, reply) and turns one
 * statistics JSON object into a CommentStatistic holding a shop and a logistics CommentDetail.
 * Each request follows the same steps: it builds a UserStatsPostRequest on the base URL, tags it
 * with its endpoint path, and hands it to the shared RequestManager, with a wrapper listener
 * receiving the response. parseCommentStatistic reads only through opt* calls, so absent fields
 * take defaults instead of throwing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentDetail;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentStatistic;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class CommentApi {

    /**
     * The mapping is not one-to-one by name. scoreFloat feeds escoreFloat, goodRateFloat feeds
     * lscoreFloat, and escore and lscore go into the two detail objects rather than the statistic.
     */
    static CommentStatistic parseCommentStatistic(JSONObject object) {
        CommentStatistic statistic = new CommentStatistic();
        statistic.date = object.optString("date", "");
        statistic.score = object.optDouble("score", 0.0);
        statistic.goodRate = object.optDouble("goodRate", 0.0);
        // shipTimeHm stays a string and defaults to "0", not to an empty string.
        statistic.shipTimeHm = object.optString("shipTimeHm", "0");
        statistic.commCount = object.optInt("commCount", 0);
        statistic.escoreFloat = object.optInt("scoreFloat", 0);
        statistic.lscoreFloat = object.optInt("goodRateFloat", 0);

        CommentDetail shopComment = new CommentDetail();
        shopComment.score = object.optDouble("escore", 0.0);
        // Index 0 holds the five-star count and index 4 the one-star count.
        List<Integer> shopStars = new ArrayList<>();
        shopStars.add(object.optInt("efive", 0));
        shopStars.add(object.optInt("efour", 0));
        shopStars.add(object.optInt("ethree", 0));
        shopStars.add(object.optInt("etwo", 0));
        shopStars.add(object.optInt("eone", 0));
        // sum is added to, not assigned. For counts 10, 5, 2, 0, 1 the loop adds 18 to its
        // starting value.
        for (int i = 0; i < shopStars.size(); i++) {
            shopComment.sum += shopStars.get(i);
        }
        // Tag arrays arrive as JSON text inside a string field and are decoded by Gson through
        // TypeToken subclasses for List<FoodTagBean>. A missing eGoodTag or eBadTag decodes "[]"
        // into an empty list.
        shopComment.goodTag = new Gson().fromJson(object.optString("eGoodTag", "[]"), new ShopGoodTagToken().getType());
        shopComment.badTag = new Gson().fromJson(object.optString("eBadTag", "[]"), new ShopBadTagToken().getType());
        shopComment.starNumber = shopStars;
        // A fixed label with a trailing colon and space marks this block as the shop rating, as
        // opposed to the logistics one below.
        shopComment.commentType = "商家评分: ";

        // Repeats the shop steps using the l-prefixed keys.
        CommentDetail logisticsComment = new CommentDetail();
        logisticsComment.score = object.optDouble("lscore", 0.0);
        List<Integer> logisticsStars = new ArrayList<>();
        logisticsStars.add(object.optInt("lfive", 0));
        logisticsStars.add(object.optInt("lfour", 0));
        logisticsStars.add(object.optInt("lthree", 0));
        logisticsStars.add(object.optInt("ltwo", 0));
        logisticsStars.add(object.optInt("lone", 0));
        for (int i = 0; i < logisticsStars.size(); i++) {
            logisticsComment.sum += logisticsStars.get(i);
        }
        logisticsComment.goodTag = new Gson().fromJson(object.optString("lGoodTag", ""), new LogisticsGoodTagToken().getType());
        logisticsComment.badTag = new Gson().fromJson(object.optString("lBadTag", ""), new LogisticsBadTagToken().getType());
        logisticsComment.starNumber = logisticsStars;
        logisticsComment.commentType = "配送评分: ";

        statistic.shopComment = shopComment;
        statistic.logisiticComment = logisticsComment;
        return statistic;
    }

    public static void getCommentTypes(ResponseCallback callback) {
        UserStatsPostRequest poiCommTypeRequest = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/comment/types", null, new CommentTypesApi(callback));
        poiCommTypeRequest.setTag("api/comment/types");
        RequestManager.getInstance().sendRequest(poiCommTypeRequest);
    }

    public static void getCommentStatistics(CommonNetListener listener) {
        UserStatsPostRequest countCommentsRequest = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/comment/statistics", null, new CommentStatisticsApi(listener));
        countCommentsRequest.setTag("api/comment/statistics");
        RequestManager.getInstance().sendRequest(countCommentsRequest);
    }

    /** The store's comments of one kind (a PoiCommentType's type), newest first. */
    public static void getComments(int type, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // type is sent as a decimal string.
        params.put("type", String.valueOf(type));
        UserStatsPostRequest listRequest = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/comment/list", params, new CommentListApi(callback));
        listRequest.setTag("api/comment/list");
        RequestManager.getInstance().sendRequest(listRequest);
    }

    /**
     * The id and reply text are posted as given, with no emptiness or length check here.
     */
    public static void replyComment(String commId, String comment, ResponseCallback callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("commId", commId);
        params.put("comment", comment);
        UserStatsPostRequest replyCommRequest = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/comment/reply", params, new CommentReplyApi(callback));
        replyCommRequest.setTag("api/comment/reply");
        RequestManager.getInstance().sendRequest(replyCommRequest);
    }
}
