package com.amap.api.services.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the search SDK's pre-request check: the app must hold the INTERNET permission. */
public final class ServiceChecker {
    public static void check(Context context) throws AMapException {
        if (context.getPackageManager().checkPermission(Manifest.permission.INTERNET, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            throw new AMapException("缺少网络权限 - android.permission.INTERNET");
        }
    }
}
