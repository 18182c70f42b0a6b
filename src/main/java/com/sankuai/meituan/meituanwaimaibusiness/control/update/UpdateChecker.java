/*
 * Serves both as the network listener for the update request and as the click listener for the
 * dialog it shows. check starts the request. onSuccess either shows a dialog whose positive button
 * calls back into onClick, or, on a manual check, only toasts; url is kept in between so onClick
 * can open it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AppUpdateApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ToastUtil;

/**
 * Asks the server whether a newer app is out: if so, its notes with a way to its download page;
 * asked by the user (manual), also the news that the app is the newest.
 */
public class UpdateChecker extends CommonNetListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final boolean manual;
    /**
     * Set only when an update is found, before the dialog is shown, so onClick always sees it.
     */
    String url;

    public UpdateChecker(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    public void check() {
        AppUpdateApi.checkAppUpdate(AccountManager.getPoiId(), this);
    }

    @Override
    public void onSuccess(Object data) {
        // An answer that is not a JSONObject is treated as an empty object, which reads as no new
        // version.
        JSONObject info = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        // optBoolean gives false when the key is missing.
        if (info.optBoolean("hasNewVersion")) {
            url = info.optString("url");
            new AlertDialog.Builder(activity).setTitle("发现新版本 " + info.optString("versionName"))
                    .setMessage(info.optString("desc")).setPositiveButton("去更新", this)
                    .setNegativeButton("以后再说", null).show();
        } else if (manual) {
            ToastUtil.show(activity, "已是最新版本");
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Automatic checks fail silently; only a manual check lets the base class report the
        // error.
        if (manual) {
            super.onError(error);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the stored url; the negative button has no listener and only closes the dialog.
        Navigator.handleUrl(activity, url, null);
    }
}
