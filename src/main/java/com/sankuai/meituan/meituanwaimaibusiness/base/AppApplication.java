package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;

import unnamed.AppForegroundChecker;
import unnamed.PushService;

/**
 * The application: keeps the statics the code reads (the application, its context, the activity
 * in front and the tab shown) and fills the device and app constants at start.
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
        registerActivityLifecycleCallbacks(new AppForegroundChecker());
        startService(new Intent(this, PushService.class));
    }
}
