/*
 * Lifecycle callback that records the created, resumed, paused and destroyed steps by simple class
 * name in a ring of ten. It also keeps the full class name of the last resumed activity. Both are
 * static, so every instance shares them. Started, stopped and save-state events are not recorded.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;

/**
 * Follows the app's activities for crash reports: the last ten lifecycle steps ("Name:created->")
 * and the activity in front.
 */
public final class ActivityUtil implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so readers on any thread see the latest value. Empty until the first resume.
     */
    public static volatile String _currentAcitivity = "";
    private static final ArrayDeque<String> actions = new ArrayDeque<>();

    public static String getActions() {
        StringBuilder text = new StringBuilder();
        // Locks the deque itself, the same lock that record takes, because ArrayDeque is not
        // thread-safe.
        synchronized (actions) {
            for (String action : actions) {
                // Every step gets an arrow, the last one too, for example
                // "Main:created->Main:resumed->".
                text.append(action).append("->");
            }
        }
        return text.toString();
    }

    private static void record(Activity activity, String step) {
        synchronized (actions) {
            // At ten entries the oldest is dropped before the add, so the deque never holds more
            // than ten.
            if (actions.size() == 10) {
                actions.removeFirst();
            }
            actions.addLast(activity.getClass().getSimpleName() + ":" + step);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "created");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, "resumed");
        _currentAcitivity = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "paused");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, "destroyed");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
