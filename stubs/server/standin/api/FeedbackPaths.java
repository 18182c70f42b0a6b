package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the merchant's feedback ("feedbacks" in seed-account.json: each
 * thread has its store, category, messages from "poi" or "service" and whether a reply is unread):
 * unread count, pages of 10 threads newest first, one thread (which marks it read), a new thread, a
 * reply, and picture uploads ("feedbackPics", the picture kept in Base64). A picture's address is on
 * the picture host, which has no stand-in here.
 */
public final class FeedbackPaths implements ApiServer.Paths {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(ApiServer server) {
        server.on("api/feedback/v2/unread/count", call -> {
            int count = 0;
            for (JsonObject feedback : own(call)) {
                count += feedback.get("unread").getAsBoolean() ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            return answer;
        });
        server.on("api/feedback/v2/list", call -> {
            List<JsonObject> own = own(call);
            JsonArray page = new JsonArray();
            long first = (call.number("pageNum") - 1) * PAGE_SIZE;
            for (int i = own.size() - 1 - (int) first; i >= 0 && page.size() < PAGE_SIZE; i--) {
                JsonObject summary = own.get(i).deepCopy();
                summary.remove("messages");
                page.add(summary);
            }
            return page;
        });
        server.on("api/feedback/v2/detail", call -> {
            JsonObject feedback = thread(call);
            feedback.addProperty("unread", false);
            return feedback;
        });
        server.on("api/feedback/v2/add", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackId", String.valueOf(call.store.nextId("feedbacks", "feedbackId")));
            feedback.addProperty("wmPoiId", call.poi().get("wmPoiId").getAsString());
            feedback.addProperty("category", call.need("category"));
            feedback.addProperty("content", call.need("content"));
            feedback.addProperty("phone", call.need("phone"));
            feedback.addProperty("ctime", now());
            feedback.addProperty("unread", false);
            JsonObject message = message("poi", call.need("content"));
            String pics = call.param("pics");
            for (String pic : pics == null || pics.isEmpty() ? new String[0] : pics.split(",")) {
                message.getAsJsonArray("pics").add(pic);
            }
            feedback.add("messages", new JsonArray());
            feedback.getAsJsonArray("messages").add(message);
            call.store.list("feedbacks").add(feedback);
            return feedback;
        });
        server.on("api/feedback/v2/reply", call -> {
            JsonObject feedback = thread(call);
            feedback.getAsJsonArray("messages").add(message("poi", call.need("content")));
            return null;
        });
        server.on("api/feedback/v2/pic/upload", call -> {
            JsonObject pic = new JsonObject();
            pic.addProperty("picId", call.store.nextId("feedbackPics", "picId"));
            pic.addProperty("wmPoiId", call.poi().get("wmPoiId").getAsString());
            pic.addProperty("pic", call.need("pic"));
            call.store.list("feedbackPics").add(pic);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://p0.service.example/feedback/" + pic.get("picId").getAsString() + ".jpg");
            return answer;
        });
    }

    /** The current store's threads, oldest first. */
    static List<JsonObject> own(Call call) throws Failure {
        String poiId = call.poi().get("wmPoiId").getAsString();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : call.store.list("feedbacks")) {
            if (e.getAsJsonObject().get("wmPoiId").getAsString().equals(poiId)) {
                own.add(e.getAsJsonObject());
            }
        }
        return own;
    }

    static JsonObject thread(Call call) throws Failure {
        String id = call.need("feedbackId");
        for (JsonObject feedback : own(call)) {
            if (feedback.get("feedbackId").getAsString().equals(id)) {
                return feedback;
            }
        }
        throw new Failure(1, "反馈不存在");
    }

    static JsonObject message(String from, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("content", content);
        message.addProperty("ctime", now());
        message.add("pics", new JsonArray());
        return message;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(OrderJobPaths.now()));
    }
}
