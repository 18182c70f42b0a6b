/*
 * Static helpers that signal the app and manage its components: two send fixed-action broadcasts,
 * four toggle a receiver or service through one shared private method, and one checks whether the
 * app's process is in the foreground. The broadcast methods synchronize on the class, so
 * concurrent sends go out one at a time.
 */
package com.dianping.base.push.pushservice;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class PushServiceUtils {
    public static void sendTokenBroadcast(Context context) {
        synchronized (PushServiceUtils.class) {
            if (context != null) {
                context.sendBroadcast(new Intent("com.dianping.dpmtpush.RECEIVE_TOKEN"));
            }
        }
    }

    public static void sendStatusBroadcast(Context context, int status) {
        synchronized (PushServiceUtils.class) {
            // Status broadcasts also need the PushConfig flag set, while the token broadcast goes
            // out whenever a context is given.
            if (PushConfig.statusBroadcastEnabled && context != null) {
                Intent intent = new Intent("com.dianping.dpmtpush.RECEIVE_STATUS");
                intent.putExtra("status", status);
                context.sendBroadcast(intent);
            }
        }
    }

    public static void enableReceiver(Context context, Class<? extends BroadcastReceiver> cls) {
        setComponentState(context, cls, 1);
    }

    public static void disableReceiver(Context context, Class<? extends BroadcastReceiver> cls) {
        setComponentState(context, cls, 2);
    }

    public static void enableService(Context context, Class<? extends Service> cls) {
        setComponentState(context, cls, 1);
    }

    public static void disableService(Context context, Class<? extends Service> cls) {
        setComponentState(context, cls, 2);
    }

    private static void setComponentState(Context context, Class<?> cls, int enabledState) {
        ComponentName componentName = new ComponentName(context, cls);
        // In PackageManager terms, state 1 enables and 2 disables the component, and flag 1 keeps
        // the app from being killed when the setting changes. The context is not null-checked
        // here.
        context.getPackageManager().setComponentEnabledSetting(componentName, enabledState, 1);
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                // Importance 100 is ActivityManager's foreground level, so a background process
                // does not count, and only a process named exactly like the package matches.
                if (process.processName.equals(packageName) && process.importance == 100) {
                    return true;
                }
            }
        }
        return false;
    }
}
