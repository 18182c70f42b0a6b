/*
 * Sets up the logged-in state that tests need by calling the server's paths over plain HTTP and
 * writing the results into PreferenceStore. It also reads the verification codes and captchas the
 * server recorded. get posts a form that always starts with the stored acctId, so logIn must store
 * the acctId before it asks for the store's info. Any answer whose code is not 0 becomes an
 * IllegalStateException with the server's message.
 */
package com.sankuai.meituan.meituanwaimaibusiness.testing;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Logistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.PreferenceStore;

/**
 * Test help with the stand-in server's accounts: logIn logs in through the server's login path and
 * stores what the login screen stores for the chosen store (the user, the store and the account's
 * stores, acctId, KEY_BIND_PHONE, KEY_CHECK_NEW_DEVICE_OPEN, the store's info with its delivery services); get asks a path of
 * the server; sms and captcha read from the stand-in what a phone or a screen shows.
 */
public final class Accounts {
    public static void logIn(String username, String password, long poiId) throws Exception {
        // At this point the form carries whatever acctId is already stored, or an empty one.
        JSONObject data = new JSONObject(get("api/poi/login", "userName", username, "password", password,
                "deviceType", StatsConstants.deviceType));
        PreferenceStore store = PreferenceStore.getInstance();
        Gson gson = new Gson();
        // Stored before the info request below, which must carry the new account's acctId.
        store.put("acctId", data.getString("acctId"));
        User user = gson.fromJson(data.getJSONObject("user").toString(), User.class);
        store.put("KEY_BIND_PHONE", user.getBindPhone());
        store.put("KEY_CHECK_NEW_DEVICE_OPEN", data.getBoolean("deviceVerify"));
        Poi[] pois = gson.fromJson(data.getJSONArray("pois").toString(), Poi[].class);
        // Every store of the account is saved as the list, but only the one whose id matches
        // becomes the current Poi; if none matches, no Poi is stored.
        store.saveList(java.util.Arrays.asList(pois));
        store.put(user);
        for (Poi poi : pois) {
            if (poi.id == poiId) {
                store.put(poi);
            }
        }
        PoiInfo info = gson.fromJson(get("api/poi/info", "wmPoiId", String.valueOf(poiId)), PoiInfo.class);
        // logistics arrives as JSON text, which is parsed a second time into logisticsObj.
        info.logisticsObj = gson.fromJson(info.logistics, Logistics.class);
        store.put(info);
    }

    /** The last code sent to the phone. */
    public static String sms(String phone) {
        JsonArray sent = StandInRunner.server().store.list("sms");
        // Searching from the end returns the most recent code; null when no message went to that
        // phone.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return sent.get(i).getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /** The text of the captcha shown for the key ("user:" and a user name, or "acct:" and an acctId). */
    public static String captcha(String key) {
        return StandInRunner.server().store.find("captchas", "key", key).get("text").getAsString();
    }

    /** The data the server answers at the path, as JSON text (with the account's acctId). */
    public static String get(String path, String... params) throws Exception {
        // acctId is always the first field, and it is empty when none is stored.
        StringBuilder form = new StringBuilder("acctId=" + PreferenceStore.getInstance().get("acctId", ""));
        // params are name/value pairs; only the values are URL-encoded, and an odd count fails on
        // the missing value.
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // api.host is the host and port StandInRunner set for the running server.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + System.getProperty("api.host") + "/" + path).openConnection();
        // Writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONObject envelope = new JSONObject(body.toString("UTF-8"));
        if (envelope.getInt("code") != 0) {
            throw new IllegalStateException(envelope.getString("msg"));
        }
        // Only data is returned, as JSON text, whether it is an object, an array or a plain value.
        return envelope.get("data").toString();
    }
}
