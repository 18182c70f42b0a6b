/*
 * Default description of the app and device for reports: package name, version name, OS release,
 * network type and the UUID from UuidManager. The channel, token, crash option and city have no
 * real value here, returning null or -1, and subclasses can override them.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.meituan.uuid.UuidManager;

/**
 * The app and device that statistics are reported for. The device is named by its UUID.
 */
public class Environment {
    protected final Context mContext;

    public Environment(Context context) {
        mContext = context;
    }

    public String getAppnm() {
        return mContext.getPackageName();
    }

    public String getUuid() {
        return UuidManager.getInstance().getUuid(mContext);
    }

    public String getCh() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, such as the package not being found, yields null instead of an
            // exception.
            return null;
        }
    }

    public String getCrashOption() {
        return null;
    }

    public long getCityId() {
        return -1;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getNet() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected, gives "none". Wi-Fi gives "wifi". Every
        // other connected type, ethernet included, gives "mobile".
        return info == null || !info.isConnected() ? "none" : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
