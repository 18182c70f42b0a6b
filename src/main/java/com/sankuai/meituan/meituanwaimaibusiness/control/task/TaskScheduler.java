/*
 * Keeps at most one pending alarm per task number: schedule sets the alarm and records the number,
 * and cancelAll cancels every recorded alarm and clears the record. Both methods are synchronized
 * on the class, so the set and the alarms change together.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Runs the app's numbered tasks (1 is the next new-order poll) after a delay: an alarm broadcasts
 * ACTION_TASK with the task number in the extra "task" to this app.
 */
public final class TaskScheduler {
    public static final String ACTION_TASK = "com.sankuai.meituan.meituanwaimaibusiness.ACTION_TASK";
    /**
     * Records which task numbers were scheduled, so cancelAll can rebuild matching PendingIntents;
     * a task scheduled twice is stored only once.
     */
    private static final Set<Integer> scheduled = new HashSet<>();

    public static synchronized void schedule(int task, long delayMillis) {
        Context context = AppApplication.appContext;
        // Before the application context is set, this does nothing and records nothing.
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts from boot, including time asleep, and wakes the device.
        // Scheduling the same task again replaces its earlier alarm, because the PendingIntent
        // matches.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, taskIntent(context, task));
        scheduled.add(task);
    }

    public static synchronized void cancelAll() {
        Context context = AppApplication.appContext;
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling works because taskIntent rebuilds an equal PendingIntent: same request code,
        // and an intent with the same action and package.
        for (int task : scheduled) {
            alarmManager.cancel(taskIntent(context, task));
        }
        scheduled.clear();
    }

    private static PendingIntent taskIntent(Context context, int task) {
        Intent intent = new Intent(ACTION_TASK).setPackage(context.getPackageName()).putExtra("task", task);
        // The task number doubles as the request code, so each task gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT writes the latest extras into it, and FLAG_IMMUTABLE stops others
        // from changing it.
        return PendingIntent.getBroadcast(context, task, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
