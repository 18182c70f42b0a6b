/*
 * Resolves a UUID for the app through a chain of sources: its own MTCommonDataProvider, then the
 * highest-priority same-signed app exposing a UUID provider, then shared files and external
 * storage read by MTCommonDataProvider. A value found in another app or in storage is written back
 * into the own provider with code 3, so the next getUuid call can return it from the first step.
 * getInstance keeps one lazily created instance behind the class lock.
 */
package com.meituan.uuid;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * UUID sdk实现类
 */
public final class UuidManager {

    /**
     * Created on the first getInstance call while holding the UuidManager class lock.
     */
    private static UuidManager instance;

    final HttpClient httpClient;
    final ExtraParamsProvider helper;
    boolean enabled = true;

    private UuidManager(HttpClient httpClient, ExtraParamsProvider helper) {
        this.httpClient = httpClient;
        this.helper = null;
    }

    /**
     * 返回当前实例，单例模式
     */
    public static UuidManager getInstance() {
        synchronized (UuidManager.class) {
            if (instance == null) {
                instance = new UuidManager(new DefaultHttpClient(), null);
            }
            return instance;
        }
    }


    /**
     * 当前应用中UUID
     */
    private static String queryProviderUuid(Context context) {
        String uuid = null;
        Cursor c = null;
        try {
            // Code 1 on the own package URI reads the stored value; the first column of the first
            // row is taken, and any error yields null so getUuid moves on to other sources.
            c = context.getContentResolver().query(
                    MTCommonDataProvider.buildUri(context.getPackageName(), 1),
                    null, null, null, null);
            if (c != null && c.moveToFirst()) {
                uuid = c.getString(0);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return uuid;
    }

    /**
     * 获取uuid，必要时更新当前应用ContentProvider中的uuid.
     */
    public final String getUuid(Context context) {
        String uuid = null;
        Context appContext = context.getApplicationContext();
        uuid = queryProviderUuid(appContext);
        if (!TextUtils.isEmpty(uuid)) {
            // 已经有uuid直接返回，不再继续执行逻辑
            return uuid;
        }

        PackageManager pm = appContext.getPackageManager();
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        // The current process name is found by matching its pid in the running-process list; it is
        // needed to ask which providers this process hosts.
        List<RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        String processname = null;
        for (RunningAppProcessInfo pi : list) {
            if (pi.pid == pid) {
                processname = pi.processName;
                break;
            }
        }
        if (!TextUtils.isEmpty(processname)) {
            List<ProviderInfo> plist = pm.queryContentProviders(processname, android.os.Process.myUid(), 0);
            if (plist != null) {
                for (ProviderInfo pi : plist) {
                    // A provider registered under the bare "com.meituan.uuid.UUIDprovider"
                    // authority, without the package name, makes the call fail with a
                    // RuntimeException reporting a missing applicationid instead of returning a
                    // UUID.
                    if ("com.meituan.uuid.UUIDprovider".equals(pi.authority)) {
                        throw new RuntimeException("You haven't configure applicationid in your gradle file");
                    }
                }
            }
        }

        List<String> uuList = PackageScanner.getInstalledUuidPackages(appContext);
        uuList = PackageScanner.sortByPriority(appContext, uuList);

        // Only the first, highest-priority package is queried; if it has no value, the remaining
        // packages are not tried.
        if(uuList.size() > 0){
            String packageName = uuList.get(0);
            Cursor cursor = null;
            try {
                cursor = appContext.getContentResolver().query(
                        MTCommonDataProvider.buildUri(packageName, 10),
                        null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    uuid = cursor.getString(0);
                    // When the chosen package is this app itself, the value already lives in its
                    // own provider, so no write-back is done.
                    if(!packageName.equals(appContext.getPackageName())){
                        ContentValues values = new ContentValues();
                        values.put("uuid", uuid);
                        appContext.getContentResolver().update(
                                MTCommonDataProvider.buildUri(appContext.getPackageName(), 3),
                                values, null, null);
                    }
                }
            } catch (Exception e) {
                // A failed query or update is swallowed; uuid stays set if only the write-back
                // failed.
                e.getMessage();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Storage fallbacks run only when no installed app supplied a value: shared files first,
        // then external storage.
        if (TextUtils.isEmpty(uuid)) {
            uuid = MTCommonDataProvider.readSharedFilesUuid(appContext);

            if (TextUtils.isEmpty(uuid)) {
                uuid = MTCommonDataProvider.readExternalStorageUuidForContext(appContext);
            }
            // A value from storage is copied into the own provider; write failures are ignored and
            // the value is still returned.
            if (!TextUtils.isEmpty(uuid)) {
                ContentValues values = new ContentValues();
                values.put("uuid", uuid);
                try {
                    appContext.getContentResolver().update(
                            MTCommonDataProvider.buildUri(appContext.getPackageName(), 3),
                            values, null, null);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        // May return null or empty when no source has a value.
        return uuid;
    }
}
