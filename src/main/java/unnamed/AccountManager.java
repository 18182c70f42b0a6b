/*
 * Static helpers read PreferenceStore on every call, and nothing is cached here. When a value is
 * missing, the id and name getters return empty strings, while getUser returns null. logout clears
 * the stored state and then hands off to startLogin, which restarts the app through its launch
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationSoundHelper;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.TaskScheduler;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogoutApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * The logged-in account as login stored it in PreferenceStore: the User, the current store (Poi)
 * and the account id (acctId). No stored User means nobody is logged in.
 */
public final class AccountManager {
    public static boolean isLogin() {
        return getUser() != null;
    }

    public static User getUser() {
        return PreferenceStore.getInstance().get(User.class);
    }

    public static String getUsername() {
        User user = getUser();
        return user == null ? "" : user.getUsername();
    }

    public static String getUserId() {
        // String.valueOf turns whatever type was stored under acctId into text.
        return String.valueOf(PreferenceStore.getInstance().get("acctId", ""));
    }

    public static String getPoiId() {
        Poi poi = PreferenceStore.getInstance().get(Poi.class);
        return poi == null ? "" : String.valueOf(poi.id);
    }

    public static String getShopName() {
        Poi poi = PreferenceStore.getInstance().get(Poi.class);
        return poi == null || poi.poiName == null ? "" : poi.poiName;
    }

    public static boolean isDifferentPoi(Poi poi) {
        Poi current = PreferenceStore.getInstance().get(Poi.class);
        // Returns true when no store is saved yet; poi must not be null, since its id is read.
        return current == null || current.id != poi.id;
    }

    /**
     * Tells the server the account leaves (once, while one is stored), forgets the account and its
     * store, stops the scheduled tasks and the order notification, and opens the login screen.
     */
    public static void logout(Activity activity, String message, boolean keepActivity) {
        // The server is told only while a User is stored, and this check must run before the
        // removals below, which make isLogin false.
        if (isLogin()) {
            LogoutApi.logout(new BaseListener<Object>(null));
        }
        PreferenceStore.getInstance().remove(User.class);
        PreferenceStore.getInstance().remove(Poi.class);
        TaskScheduler.cancelAll();
        NotificationHelper.cancelNotification(activity);
        NotificationSoundHelper.stopSound();
        startLogin(activity, message, keepActivity);
    }

    /**
     * Opens the app's start screen, which shows the login while nobody is logged in, as a new task;
     * the message, if any, is toasted. The activity closes unless keepActivity.
     */
    public static void startLogin(Activity activity, String message, boolean keepActivity) {
        // A null activity skips the toast, restart and finish entirely; logout has already cleared
        // the stored account by then.
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(activity, message);
        }
        // A null launch intent skips the restart, but the toast and the finish still happen.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK discards the existing activity stack, so back cannot return
            // to screens of the old account.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        if (!keepActivity) {
            activity.finish();
        }
    }
}
