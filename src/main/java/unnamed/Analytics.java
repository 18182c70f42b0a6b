/*
 * Stores one statistics row per call in the local "logs" table, stamped with the current account
 * and store ids and the time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;

/**
 * Records the app's statistics events (event code, action, then optional category, info and
 * result) with the account, the store and the time into the logs table, from which LogUploader
 * sends them.
 */
public final class Analytics {
    /**
     * Extra strings fill category, info and result in that order; missing ones are stored as "". A
     * failed insert is only logged, so callers never see it.
     */
    public static void logEvent(Context context, String code, String action, String... more) {
        ContentValues values = new ContentValues();
        values.put("wmPoiId", AccountManager.getPoiId());
        values.put("acctId", AccountManager.getUserId());
        values.put("code", code);
        values.put("action", action);
        // With more = {"page"} the category is "page" while info and result stay "".
        values.put("category", more.length > 0 ? more[0] : "");
        values.put("info", more.length > 1 ? more[1] : "");
        values.put("result", more.length > 2 ? more[2] : "");
        values.put("time", DateUtil.currentTimeMillis());
        try {
            DBManager.getInstance().getWritableDatabase().insert("logs", null, values);
        } catch (RuntimeException e) {
            Logger.error("Analytics", String.valueOf(e));
        }
    }

    /** A page shown: recorded with the page name as the action and "page" as the category. */
    public static void trackPage(Context context, String page) {
        logEvent(context, "", page, "page");
    }
}
