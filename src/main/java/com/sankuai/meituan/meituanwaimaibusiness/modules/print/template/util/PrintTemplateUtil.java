/*
 * Keeps one downloaded template per key in a "template" folder under the app's files directory,
 * read and written as UTF-8. downloadTemplate skips the request when the stored file already
 * hashes to the expected MD5. Otherwise the Download listener writes the response only after its
 * own hash matches, so a stale or corrupt response never replaces the stored file. data turns an
 * Order into nested DataMap and DataList values: it serializes the order with Gson, walks the
 * resulting JSON tree, then adds the receipt type and the shop name.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import unnamed.AccountManager;
import unnamed.DataList;
import unnamed.DataMap;
import unnamed.Md5Hash;

/**
 * The downloaded templates (the print template and the four receipt previews, under their keys:
 * TEMPLATE, PREVIEW_BUSINESS, ... and the *_SUPER and PICKER ones of stores with first-level
 * tags), each kept as a file once its text matches its MD5, and the data they are rendered with.
 */
public final class PrintTemplateUtil {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUPER = 1;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Fetches the template at url unless the one kept under key already has this MD5. */
    public static void downloadTemplate(Context context, String url, String md5, String key, String newTemplateId, int type) {
        // The stored text is hashed as the same UTF-8 bytes Download hashed before writing, so an
        // unchanged template matches and no request goes out. Letter case is ignored in the
        // comparison.
        if (TextUtils.isEmpty(url) || md5.equalsIgnoreCase(String.valueOf(Md5Hash.hash(bytes(read(context, key)))))) {
            return;
        }
        // The key also serves as the request's tag.
        RequestManager.getInstance().sendRequest(new JsonRequest<>(url, String.class)
                .setListener(new Download(context, md5, key)).setTag(key));
    }

    /** The template kept under key, or null. */
    public static String read(Context context, String key) {
        File file = file(context, key);
        if (!file.isFile()) {
            return null;
        }
        // Sizes the buffer from the file length. The loop keeps reading until the buffer is full
        // or the stream ends, because a single read may return fewer bytes than asked.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            for (int n = 0, r; n < data.length && (r = in.read(data, n, data.length - n)) > 0; n += r) {
            }
            return new String(data, UTF8);
        } catch (IOException e) {
            return null;
        }
    }

    /** An order as a template sees it: the server's keys, the receipt type and the shop's name. */
    public static DataMap data(Order order, int typeOrder) {
        try {
            // Gson writes the order under its serialized field names, and JSONObject parses that
            // text back into a tree that toData can walk.
            DataMap data = (DataMap) toData(new JSONObject(new Gson().toJson(order)));
            return data.putValue("typeOrder", typeOrder).putValue("shopName", AccountManager.getShopName());
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so callers never receive a null map.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Recursively copies objects into DataMap and arrays into DataList, keeping element order.
     * Strings, numbers, booleans and JSONObject.NULL are returned unchanged.
     */
    private static Object toData(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            DataMap map = new DataMap();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toData(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            DataList list = new DataList();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toData(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value;
    }

    private static File file(Context context, String key) {
        // For example, key TEMPLATE maps to files/template/TEMPLATE in the app's private storage.
        return new File(new File(context.getFilesDir(), "template"), key);
    }

    private static byte[] bytes(String text) {
        return text == null ? null : text.getBytes(UTF8);
    }

    /**
     * Listener for one download. It keeps the expected MD5 and the key because the response
     * carries only the text.
     */
    static final class Download extends BaseListener<String> {
        private final String md5;
        private final String key;

        Download(Context context, String md5, String key) {
            super(context);
            this.md5 = md5;
            this.key = key;
        }

        @Override
        public void onSuccess(JsonResponse<String> response) {
            byte[] text = bytes(response.data);
            // A missing body or a hash mismatch returns early and leaves the previously stored
            // file untouched.
            if (text == null || !md5.equalsIgnoreCase(Md5Hash.hash(text))) {
                return;
            }
            File file = file(context, key);
            // Creates the template folder on the first write.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text);
            } catch (IOException e) {
                // A failed write deletes the partial file, so read finds no file instead of broken
                // text.
                file.delete();
            }
        }

        @Override
        public void onError(VolleyError error) {
        }
    }
}
