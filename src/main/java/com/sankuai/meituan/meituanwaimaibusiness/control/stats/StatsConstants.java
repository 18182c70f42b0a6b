/*
 * Process-wide mutable statics. The Build-derived fields are fixed when the class loads, while
 * init fills in the app name, version, code, channel, density and autoPrint from a Context. Until
 * init runs, readers see empty strings, a density of 1 and autoPrint true.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;

import unnamed.ChannelHelper;

/**
 * The app's and the device's constants sent with requests and reports, and the printing values
 * cached from the print settings.
 */
public final class StatsConstants {
    /**
     * These start as empty strings, not null, and keep that value until init replaces them.
     */
    public static String appName = "";
    public static String appVersion = "";
    public static String appCode = "";
    public static String channel = "";
    public static String deviceType = Build.MODEL;
    public static String deviceVersion = Build.VERSION.RELEASE;
    public static String dVersion = Build.VERSION.RELEASE;
    public static String sysVersion = String.valueOf(Build.VERSION.SDK_INT);
    public static float density = 1f;

    public static boolean autoPrint = true;
    public static int printerName;
    public static String defaultDeviceAddress;
    public static String defaultDeviceName;
    public static String innerBtName;
    public static String innerBtAddress;
    public static int cachedStatsR;
    public static int feedLines = 4;

    public static void init(Context context) {
        // If the package lookup fails, appVersion and appCode keep their previous values and init
        // goes on with the remaining fields.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName is stored as an empty string.
            appVersion = info.versionName == null ? "" : info.versionName;
            appCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String mtchannel = ChannelHelper.getValue(context, "mtchannel");
        // A missing channel value becomes an empty string.
        channel = mtchannel == null ? "" : mtchannel;
        density = context.getResources().getDisplayMetrics().density;
        // autoPrint is cached here, so a later change to the print setting is seen only after init
        // runs again.
        autoPrint = PrintPreferences.isAutoPrint(context);
    }
}
