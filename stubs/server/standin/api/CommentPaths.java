package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the store's comments ("comments" in seed-store.json): the kinds
 * (0 all, 1 good 4-5 stars, 2 medium 3, 3 bad 1-2) with their counts, a kind's comments newest
 * first, the statistics worked out from the comments, and the store's one reply to a comment.
 */
public final class CommentPaths implements ApiServer.Paths {
    static final String[] KINDS = {"全部", "好评", "中评", "差评"};

    @Override
    public void register(ApiServer server) {
        server.on("api/comment/types", call -> {
            List<JsonObject> own = own(call);
            JsonArray types = new JsonArray();
            for (int type = 0; type < KINDS.length; type++) {
                int count = 0;
                for (JsonObject comment : own) {
                    count += kind(comment, type) ? 1 : 0;
                }
                JsonObject kind = new JsonObject();
                kind.addProperty("type", type);
                kind.addProperty("name", KINDS[type]);
                kind.addProperty("count", count);
                types.add(kind);
            }
            return types;
        });
        server.on("api/comment/list", call -> {
            int type = (int) call.number("type");
            JsonArray list = new JsonArray();
            List<JsonObject> own = own(call);
            for (int i = own.size() - 1; i >= 0; i--) {
                if (kind(own.get(i), type)) {
                    list.add(own.get(i));
                }
            }
            return list;
        });
        server.on("api/comment/statistics", call -> {
            List<JsonObject> own = own(call);
            JsonObject statistic = new JsonObject();
            statistic.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(OrderJobPaths.now())));
            statistic.addProperty("commCount", own.size());
            double score = 0;
            int good = 0;
            int minutes = 0;
            for (JsonObject comment : own) {
                score += comment.get("score").getAsDouble();
                good += kind(comment, 1) ? 1 : 0;
                minutes += Integer.parseInt(comment.get("shipTimeHm").getAsString().replaceAll("\\D", ""));
            }
            int n = Math.max(own.size(), 1);
            statistic.addProperty("score", score / n);
            statistic.addProperty("goodRate", 100.0 * good / n);
            statistic.addProperty("shipTimeHm", minutes / n + "分钟");
            stars(statistic, own, "poiScore", "e");
            stars(statistic, own, "logisticScore", "l");
            statistic.addProperty("eGoodTag", tags(own, "goodTag"));
            statistic.addProperty("eBadTag", tags(own, "badTag"));
            JsonArray statistics = new JsonArray();
            statistics.add(statistic);
            return statistics;
        });
        server.on("api/comment/reply", call -> {
            JsonObject comment = null;
            for (JsonObject own : own(call)) {
                comment = own.get("id").getAsString().equals(call.need("commId")) ? own : comment;
            }
            if (comment == null) {
                throw new Failure(1, "评价不存在");
            }
            String content = call.need("comment");
            if (content.length() > 300) {
                throw new Failure(1, "回复最多300字");
            }
            for (JsonElement reply : comment.getAsJsonArray("replyList")) {
                if (reply.getAsJsonObject().get("type").getAsInt() == 0) {
                    throw new Failure(1, "该评价已回复");
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("type", 0);
            reply.addProperty("content", content);
            reply.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(OrderJobPaths.now())));
            comment.getAsJsonArray("replyList").add(reply);
            return reply;
        });
    }

    static List<JsonObject> own(Call call) throws Failure {
        String poi = call.poi().get("wmPoiId").getAsString();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : call.store.list("comments")) {
            if (e.getAsJsonObject().get("wmPoiId").getAsString().equals(poi)) {
                own.add(e.getAsJsonObject());
            }
        }
        return own;
    }

    static boolean kind(JsonObject comment, int type) {
        int score = comment.get("score").getAsInt();
        return type == 0 || (type == 1 && score >= 4) || (type == 2 && score == 3) || (type == 3 && score <= 2);
    }

    /** prefix+"score", the average, and prefix+"five" … prefix+"one", the count of each star. */
    static void stars(JsonObject statistic, List<JsonObject> own, String field, String prefix) {
        String[] names = {"one", "two", "three", "four", "five"};
        int[] counts = new int[5];
        double sum = 0;
        for (JsonObject comment : own) {
            int stars = comment.get(field).getAsInt();
            counts[stars - 1]++;
            sum += stars;
        }
        statistic.addProperty(prefix + "score", sum / Math.max(own.size(), 1));
        for (int i = 0; i < 5; i++) {
            statistic.addProperty(prefix + names[i], counts[i]);
        }
    }

    /** The tags of the comments with how often each was given, as JSON text. */
    static String tags(List<JsonObject> own, String field) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject comment : own) {
            for (JsonElement tag : comment.getAsJsonArray(field)) {
                counts.merge(tag.getAsString(), 1, Integer::sum);
            }
        }
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", e.getKey());
            tag.addProperty("count", e.getValue());
            tags.add(tag);
        }
        return tags.toString();
    }
}
