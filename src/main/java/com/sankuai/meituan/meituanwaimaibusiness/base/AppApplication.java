/*
 * Application startup. onCreate sets the static instance and context first, so the later steps and
 * other code can reach them. It then fills the stats constants, optionally redirects the API host
 * from a system property, initializes the request manager, registers the foreground tracker and
 * starts the push service. currentActivity, currentFragmentName and currentTabTitle are not set
 * here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import unnamed.AppForegroundChecker;
import unnamed.PushService;

/**
 * The application: keeps the statics the code reads (the application, its context, the activity
 * in front and the tab shown), fills the device and app constants and sets up the request queue at
 * start.
 */
public class AppApplication extends Application {
    public static AppApplication instance;
    public static Context appContext;
    public static Activity currentActivity;
    public static String currentFragmentName;
    public static String currentTabTitle;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        StatsConstants.init(this);
        // -Dapi.host=HOST:PORT points the app at a plain-HTTP server such as the stand-in (README)
        String apiHost = System.getProperty("api.host");
        // An unset or empty property keeps the default host. Otherwise a slash is appended, so
        // HOST:PORT becomes HOST:PORT/, and requests switch to HTTP.
        if (apiHost != null && !apiHost.isEmpty()) {
            ApiHost.setHost(apiHost + "/");
            ApiHost.useHttp();
        }
        // The host is set before this init, so anything the request manager reads at init sees the
        // override.
        RequestManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new AppForegroundChecker());
        startService(new Intent(this, PushService.class));
    }
}
