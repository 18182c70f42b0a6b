/*
 * Every launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, since starting an activity from any other context requires a task. Null contexts,
 * empty urls and empty phone numbers are ignored without any message.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

import unnamed.AccountManager;

/**
 * Where the app sends the user: web pages (in the app's web screen), other links, the phone
 * dialer, and the main screen of a store whose licence holds.
 */
public final class Navigator {
    /** A web link opens in the app's web screen; any other link goes to whichever app handles it. */
    public static void handleUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            start(context, new Intent(context, BaseWebViewActivity.class).putExtra("url", url).putExtra("title", title));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checks that some app can handle the link, since startActivity throws
            // ActivityNotFoundException otherwise. A link no app handles is dropped.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                start(context, intent);
            }
        }
    }

    public static void openWebPage(Context context, String url) {
        handleUrl(context, url, null);
    }

    /** Opens the store's agreement page, where the store signs what the server asks it to sign. */
    public static void openSignedActivity(Context context, Class<?> webActivity) {
        // The caller picks the web screen class; only the agreement url and the add_login_info
        // flag are fixed here.
        start(context, new Intent(context, webActivity).putExtra("url", ApiHost.buildWebUrl("v2/poi/agreement/sign"))
                .putExtra("add_login_info", true));
    }

    public static void dialPhone(Context context, String phone) {
        if (context != null && !TextUtils.isEmpty(phone)) {
            // For example, phone 123 becomes tel:123. ACTION_DIAL only fills in the dialer and
            // places no call itself.
            start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Opens the main screen for the store, anew, only while the store's licence is valid;
     * otherwise the user is told to renew it and stays where they are, except on a main screen
     * (after a store switch), which gives way to the start screen, where it is told as at launch.
     */
    public static void checkLicenseAndOpenMain(PoiInfo poiInfo, Activity activity, boolean keepActivity) {
        if (activity == null) {
            return;
        }
        // A missing PoiInfo or a missing status fails the check just as an invalid status does.
        if (poiInfo == null || poiInfo.licenseStatus == null || poiInfo.licenseStatus != PoiInfo.LICENSE_VALID) {
            if (activity instanceof MainActivity) {
                // keepActivity is passed through to startLogin unchanged.
                AccountManager.startLogin(activity, null, keepActivity);
                return;
            }
            new AlertDialog.Builder(activity).setTitle(R.string.license_title).setMessage(R.string.license_invalid)
                    .setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before the main
        // screen starts. The caller is additionally finished unless keepActivity is true.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        if (!keepActivity) {
            activity.finish();
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
