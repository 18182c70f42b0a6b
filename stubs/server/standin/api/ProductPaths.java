package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the current store's menu (api/product/*): categories ("tags", one
 * or two levels: parentId 0 or a first-level id), foods ("foods"; a food's tagId is the category
 * it is in, answered as the first-level tagId and the secondTagId under it), the recycle bin
 * (inRecycleBin 1), barcode look-up in the store and in "upcLibrary", the input rules
 * ("validArgs"), suggestions ("propertySugs", "specSugs") and uploaded pictures ("pics").
 */
public final class ProductPaths implements ApiServer.Paths {
    @Override
    public void register(ApiServer server) {
        server.on("api/product/getValidArgs", call -> call.store.get("validArgs"));
        server.on("api/product/spuPropertySug", call -> call.store.get("propertySugs"));
        server.on("api/product/spuSpecSug", call -> call.store.get("specSugs"));
        server.on("api/product/getAllTag", call -> {
            // the off-sale view (sellStatus 1) lists the categories, of either level, that hold off-sale foods
            boolean offSale = "1".equals(call.param("sellStatus"));
            JsonArray out = new JsonArray();
            for (JsonObject tag : children(call, 0)) {
                JsonObject shown = tagOut(call, tag);
                if (offSale) {
                    JsonArray subs = new JsonArray();
                    for (JsonElement sub : shown.getAsJsonArray("subWmProductTagVos")) {
                        if (foods(call, sub.getAsJsonObject().get("id").getAsLong(), 1, 0).size() > 0) {
                            subs.add(sub);
                        }
                    }
                    shown.add("subWmProductTagVos", subs);
                }
                if (!offSale || foods(call, tag.get("id").getAsLong(), 1, 0).size() > 0) {
                    out.add(shown);
                }
            }
            return out;
        });
        server.on("api/product/getTag", call -> tagOut(call, tag(call, call.number("tagId"))));
        server.on("api/product/saveTag", ProductPaths::saveTag);
        server.on("api/product/checkDeleteTag", call -> {
            JsonObject tag = tag(call, call.number("tagId"));
            JsonObject answer = new JsonObject();
            String refusal = deleteRefusal(call, tag);
            answer.addProperty("canDelete", refusal == null ? 1 : 0);
            answer.addProperty("msg", refusal == null ? "确定删除分类“" + tag.get("name").getAsString() + "”吗？" : refusal);
            return answer;
        });
        server.on("api/product/deleteTag", call -> {
            deleteTag(call, tag(call, call.number("tagId")));
            return null;
        });
        server.on("api/product/saveTagSeq", call -> {
            long parent = call.param("parentTagId") == null ? 0 : call.number("parentTagId");
            List<Long> ids = ids(call.need("tagIds"));
            for (JsonObject tag : children(call, parent)) {
                if (!ids.contains(tag.get("id").getAsLong())) {
                    deleteTag(call, tag);
                }
            }
            for (int i = 0; i < ids.size(); i++) {
                tag(call, ids.get(i)).addProperty("sequence", i + 1);
            }
            return null;
        });
        server.on("api/product/getSpuInTag", call -> {
            String sell = call.param("sellStatus");
            return foodsOut(call, foods(call, call.number("tagId"), sell == null ? -1 : Integer.parseInt(sell), 0));
        });
        server.on("api/product/saveSpuSeq", call -> {
            List<Long> ids = ids(call.need("spuIds"));
            for (int i = 0; i < ids.size(); i++) {
                food(call, ids.get(i)).addProperty("sequence", i + 1);
            }
            return null;
        });
        server.on("api/product/setSpuSell", call -> {
            int sell = (int) call.number("sellStatus");
            for (long id : ids(call.need("spuIds"))) {
                food(call, id).addProperty("sellStatus", sell);
            }
            return null;
        });
        ApiServer.Handler recycle = call -> {
            for (long id : ids(call.need("spuIds"))) {
                food(call, id).addProperty("inRecycleBin", 1);
            }
            return null;
        };
        server.on("api/product/deleteSpu", recycle);
        server.on("api/product/sendSpuIds", recycle);
        server.on("api/product/getSpuInRecycle", call -> {
            List<JsonObject> all = foods(call, -1, -1, 1);
            int limit = (int) call.number("limit");
            int from = (int) (call.number("page") - 1) * limit;
            return foodsOut(call, all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
        });
        server.on("api/product/recycleSpu", call -> {
            long tagId = tag(call, call.number("tagId")).get("id").getAsLong();
            for (long id : ids(call.need("spuIds"))) {
                JsonObject food = food(call, id);
                food.addProperty("inRecycleBin", 0);
                food.addProperty("tagId", tagId);
            }
            return null;
        });
        server.on("api/product/searchSpu", call -> {
            String keyword = call.need("keyword");
            JsonArray out = new JsonArray();
            for (JsonElement food : foodsOut(call, foods(call, -1, Integer.parseInt(call.need("sellStatus")),
                    Integer.parseInt(call.need("inRecycleBin"))))) {
                if (food.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    out.add(food);
                }
            }
            return out;
        });
        server.on("api/product/getSpuByUpcCode", ProductPaths::spuByUpcCode);
        server.on("api/product/saveSpu", ProductPaths::saveSpu);
        server.on("api/product/uploadPic", call -> {
            int size = Base64.getDecoder().decode(call.need("pic")).length;
            JsonObject pic = new JsonObject();
            long id = call.store.nextId("pics", "id");
            pic.addProperty("id", id);
            pic.addProperty("size", size);
            call.store.list("pics").add(pic);
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "http://" + server.host() + "/pic/" + id + ".jpg");
            return answer;
        });
    }

    private static String poiId(Call call) throws Failure {
        return call.poi().get("wmPoiId").getAsString();
    }

    private static List<JsonObject> of(Call call, String list) throws Failure {
        String poiId = poiId(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list(list)) {
            if (e.getAsJsonObject().get("wmPoiId").getAsString().equals(poiId)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingInt(o -> o.has("sequence") ? o.get("sequence").getAsInt() : 0));
        return out;
    }

    private static JsonObject tag(Call call, long id) throws Failure {
        JsonObject tag = findTag(call, id);
        if (tag == null) {
            throw new Failure(1, "分类不存在");
        }
        return tag;
    }

    private static JsonObject findTag(Call call, long id) throws Failure {
        for (JsonObject tag : of(call, "tags")) {
            if (tag.get("id").getAsLong() == id) {
                return tag;
            }
        }
        return null;
    }

    private static List<JsonObject> children(Call call, long parentId) throws Failure {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tag : of(call, "tags")) {
            if (tag.get("parentId").getAsLong() == parentId) {
                out.add(tag);
            }
        }
        return out;
    }

    private static JsonObject food(Call call, long id) throws Failure {
        for (JsonObject food : of(call, "foods")) {
            if (food.get("id").getAsLong() == id) {
                return food;
            }
        }
        throw new Failure(1, "商品不存在");
    }

    /** The foods in a category or in the second-level ones under it (-1: any), of one sell status (-1: any). */
    private static List<JsonObject> foods(Call call, long tagId, int sellStatus, int inRecycleBin) throws Failure {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject food : of(call, "foods")) {
            long leaf = food.get("tagId").getAsLong();
            int recycled = food.has("inRecycleBin") ? food.get("inRecycleBin").getAsInt() : 0;
            if (recycled == inRecycleBin && (tagId == -1 || leaf == tagId || tag(call, leaf).get("parentId").getAsLong() == tagId)
                    && (sellStatus == -1 || food.get("sellStatus").getAsInt() == sellStatus)) {
                out.add(food);
            }
        }
        return out;
    }

    private static JsonObject tagOut(Call call, JsonObject tag) throws Failure {
        JsonObject out = tag.deepCopy();
        long id = tag.get("id").getAsLong();
        long parentId = tag.get("parentId").getAsLong();
        int count = 0;
        for (JsonObject food : foods(call, id, -1, 0)) {
            count += food.get("tagId").getAsLong() == id ? 1 : 0;
        }
        out.addProperty("spuCount", count);
        if (parentId > 0) {
            out.addProperty("parentName", tag(call, parentId).get("name").getAsString());
        } else {
            JsonArray subs = new JsonArray();
            for (JsonObject child : children(call, id)) {
                subs.add(tagOut(call, child));
            }
            out.add("subWmProductTagVos", subs);
        }
        return out;
    }

    private static JsonArray foodsOut(Call call, List<JsonObject> foods) throws Failure {
        JsonArray out = new JsonArray();
        for (JsonObject food : foods) {
            JsonObject shown = food.deepCopy();
            for (String list : new String[]{"wmProductLabelVos", "wmProductPicVos"}) {
                if (!shown.has(list)) {
                    shown.add(list, new JsonArray());
                }
            }
            JsonObject leaf = findTag(call, food.get("tagId").getAsLong());
            if (leaf == null) {
                leaf = new JsonObject();
                leaf.addProperty("id", 0);
                leaf.addProperty("name", "");
                leaf.addProperty("parentId", 0);
            }
            JsonObject first = leaf.get("parentId").getAsLong() > 0 ? tag(call, leaf.get("parentId").getAsLong()) : leaf;
            shown.addProperty("tagId", first.get("id").getAsLong());
            shown.addProperty("tagName", first.get("name").getAsString());
            shown.addProperty("secondTagId", leaf == first ? -1 : leaf.get("id").getAsLong());
            shown.addProperty("secondTagName", leaf == first ? "" : leaf.get("name").getAsString());
            out.add(shown);
        }
        return out;
    }

    private static List<Long> ids(String json) throws Failure {
        List<Long> ids = new ArrayList<>();
        try {
            for (JsonElement id : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(id.getAsLong());
            }
        } catch (RuntimeException e) {
            throw new Failure(1, "参数有误");
        }
        return ids;
    }

    private static String deleteRefusal(Call call, JsonObject tag) throws Failure {
        long id = tag.get("id").getAsLong();
        if (!children(call, id).isEmpty()) {
            return "该分类下有二级分类，不能删除";
        }
        return foods(call, id, -1, 0).isEmpty() ? null : "该分类下有商品，不能删除";
    }

    private static void deleteTag(Call call, JsonObject tag) throws Failure {
        String refusal = deleteRefusal(call, tag);
        if (refusal != null) {
            throw new Failure(1, refusal);
        }
        call.store.list("tags").remove(tag);
    }

    /** A new category (id 0) goes last among its level; an edit renames it or moves it under another parent. */
    private static JsonElement saveTag(Call call) throws Failure {
        JsonObject vo = JsonParser.parseString(call.need("tagVo")).getAsJsonObject();
        String name = vo.has("name") ? vo.get("name").getAsString().trim() : "";
        long parentId = vo.has("parentId") ? vo.get("parentId").getAsLong() : 0;
        if (name.isEmpty()) {
            throw new Failure(1, "分类名称不能为空");
        }
        if (parentId > 0 && tag(call, parentId).get("parentId").getAsLong() > 0) {
            throw new Failure(1, "二级分类下不能再建分类");
        }
        long id = vo.has("id") ? vo.get("id").getAsLong() : 0;
        for (JsonObject other : children(call, parentId)) {
            if (other.get("name").getAsString().equals(name) && other.get("id").getAsLong() != id) {
                throw new Failure(1, "分类名称已存在");
            }
        }
        JsonObject tag;
        if (id == 0) {
            tag = new JsonObject();
            tag.addProperty("id", call.store.nextId("tags", "id"));
            tag.addProperty("wmPoiId", Long.parseLong(poiId(call)));
            tag.addProperty("parentId", -1);
            call.store.list("tags").add(tag);
        } else {
            tag = tag(call, id);
            if (parentId != tag.get("parentId").getAsLong() && !children(call, id).isEmpty()) {
                throw new Failure(1, "该分类下有二级分类，不能调整为二级分类");
            }
        }
        if (id == 0 || parentId != tag.get("parentId").getAsLong()) {
            tag.addProperty("sequence", children(call, parentId).size() + 1);
        }
        tag.addProperty("name", name);
        tag.addProperty("parentId", parentId);
        tag.addProperty("level", parentId > 0 ? 2 : 1);
        return tagOut(call, tag);
    }

    /** 0: a food of the barcode library; 3: the store has a food with it; 4: unknown. */
    private static JsonElement spuByUpcCode(Call call) throws Failure {
        String upc = call.need("upcCode");
        for (JsonObject food : foods(call, -1, -1, 0)) {
            if (food.has("upcCode") && upc.equals(food.get("upcCode").getAsString())) {
                throw new Failure(3, "门店已有该条形码的商品“" + food.get("name").getAsString() + "”");
            }
        }
        JsonObject product = call.store.find("upcLibrary", "upcCode", upc);
        if (product == null) {
            throw new Failure(4, "商品库中没有该条形码的商品");
        }
        return product.get("spu");
    }

    private static JsonElement saveSpu(Call call) throws Failure {
        JsonObject vo = JsonParser.parseString(call.need("spuVo")).getAsJsonObject();
        String name = vo.has("name") ? vo.get("name").getAsString().trim() : "";
        JsonArray skus = vo.has("wmProductSkuVos") ? vo.getAsJsonArray("wmProductSkuVos") : new JsonArray();
        if (name.isEmpty() || skus.size() == 0) {
            throw new Failure(1, "商品名称和规格不能为空");
        }
        long second = vo.has("secondTagId") ? vo.get("secondTagId").getAsLong() : -1;
        long leaf = tag(call, second > 0 ? second : vo.get("tagId").getAsLong()).get("id").getAsLong();
        long id = vo.has("id") ? vo.get("id").getAsLong() : 0;
        JsonObject food = id == 0 ? new JsonObject() : food(call, id);
        for (String key : new String[]{"description", "unit", "minOrderCount", "wmProductSkuVos", "wmProductSpuAttrVos", "wmProductPicVos"}) {
            if (vo.has(key)) {
                food.add(key, vo.get(key));
            }
        }
        for (JsonElement pic : food.has("wmProductPicVos") ? food.getAsJsonArray("wmProductPicVos") : new JsonArray()) {
            if (!pic.getAsJsonObject().has("picUrl")) {
                pic.getAsJsonObject().add("picUrl", pic.getAsJsonObject().get("picLargeUrl"));
            }
        }
        JsonObject sku = skus.get(0).getAsJsonObject();
        food.addProperty("name", name);
        food.addProperty("tagId", leaf);
        food.addProperty("price", sku.get("price").getAsDouble());
        food.addProperty("stock", sku.has("limitStock") && sku.get("limitStock").getAsInt() == 1 ? sku.get("stock").getAsInt() : -1);
        food.addProperty("upcCode", sku.has("upcCode") ? sku.get("upcCode").getAsString() : "");
        if (id == 0) {
            food.addProperty("id", call.store.nextId("foods", "id"));
            food.addProperty("wmPoiId", Long.parseLong(poiId(call)));
            food.addProperty("sellStatus", 0);
            food.addProperty("monthSale", 0);
            food.addProperty("sequence", foods(call, leaf, -1, 0).size() + 1);
            call.store.list("foods").add(food);
        }
        JsonObject answer = new JsonObject();
        answer.add("id", food.get("id"));
        return answer;
    }
}
