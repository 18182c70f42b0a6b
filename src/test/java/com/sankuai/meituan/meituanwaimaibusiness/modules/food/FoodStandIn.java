/*
 * Helpers shared by the food tests. They log in as a given store, query the server directly over
 * HTTP for its current data, and read or find RecyclerView rows by their visible texts. rows
 * forces a fixed layout before reading, so row and the assertions see bound children even though
 * no screen is ever drawn. next turns Robolectric's recorded starts into built activities, and
 * press and asking work on the latest dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.PreferenceStore;

/**
 * Test support for the food jobs: logs in to a store of wangjing01, asks the stand-in what it now
 * holds, and finds what a screen shows.
 */
final class FoodStandIn {
    /**
     * Logs in through Accounts, then overwrites firstTag on the PoiInfo the login stored and saves
     * it back. The tests pass 0 for a one-level store and 1 for a two-level store, and call this
     * before building any screen.
     */
    static void logIn(long poiId, int firstTag) throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", poiId);
        PoiInfo info = PreferenceStore.getInstance().get(PoiInfo.class);
        info.firstTag = firstTag;
        PreferenceStore.getInstance().put(info);
    }

    /** The data of the stand-in's answer to path with these form parameters, as the logged-in store. */
    static JsonElement ask(String path, String... params) throws Exception {
        // Every request carries acctId 10001 and the id of the stored Poi, so ask always queries
        // whichever store logged in last.
        StringBuilder body = new StringBuilder("acctId=10001&wmPoiId=" + PreferenceStore.getInstance().get(Poi.class).id);
        // params are name, value pairs and only the values are URL-encoded. An odd count fails on
        // params[i + 1] with an index error.
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The host comes from the api.host system property. setDoOutput makes HttpURLConnection
        // send a POST with the form as its body.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + System.getProperty("api.host") + "/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Copies the answer 4096 bytes at a time until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
        }
        JsonObject envelope = JsonParser.parseString(answer.toString("UTF-8")).getAsJsonObject();
        // Only the envelope's data member is returned. It is an array or an object depending on
        // path, and Gson gives null when the member is absent.
        return envelope.get("data");
    }

    static JsonObject food(long id) throws Exception {
        // Fetches every food of the store in one request, with tagId -1 and sellStatus -1, and
        // compares ids; it returns null when none matches, which is how the tests prove a
        // deletion.
        for (JsonElement food : ask("api/product/getSpuInTag", "tagId", "-1", "sellStatus", "-1").getAsJsonArray()) {
            if (food.getAsJsonObject().get("id").getAsLong() == id) {
                return food.getAsJsonObject();
            }
        }
        return null;
    }

    /** The texts of a list's rows that are laid out, in order, joined by "|". */
    static String rows(RecyclerView list) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView bind its
        // children. Only rows that fit in that height are seen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are separated by "|", so two category rows read as "热销菜品|家常炒菜".
            texts.append(texts.length() > 0 ? "|" : "").append(text(list.getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * Collects a view tree's visible texts depth first. A TextView gives its own text; a group
     * gives its children's non-empty texts joined by single spaces; hidden views and other views
     * give "". For example, a food row with a name and an off-shelf label reads "红烧肉 已下架".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = group.getChildAt(i).getVisibility() == View.VISIBLE ? text(group.getChildAt(i)) : "";
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return texts.toString();
    }

    /** The row of a list whose texts hold the given text. */
    static View row(RecyclerView list, String text) {
        // rows is called for its layout side effect, so the children searched below are current.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose text contains the given text wins, so a short name also matches
            // a longer name that comes earlier.
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every row, so a miss shows what was on screen.
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** True while a question (no progress) dialog is shown. */
    static boolean asking() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so it has to be excluded explicitly.
        return dialog instanceof AlertDialog && !(dialog instanceof android.app.ProgressDialog) && dialog.isShowing();
    }

    /** Chooses an item of the screen's options menu, as a tap on it does. */
    static void menu(Activity activity, int id) {
        // The PopupMenu only supplies an empty Menu for the activity to inflate into;
        // performIdentifierAction then routes the id as a tap would.
        android.view.Menu menu = new android.widget.PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(id, 0);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the start off Robolectric's queue, so each start can be
        // claimed only once. A missing or different Intent fails with what was actually started.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The positive button, which confirms a dialog.
     */
    static final int OK = DialogInterface.BUTTON_POSITIVE;
}
