/*
 * Holds the count of unanswered reminders in a static field, which init seeds from the stored
 * value (null counts as 0). updateCount does nothing when the count is unchanged. Otherwise it
 * stores the new count under "pref_key_reminder_times" and sends the local broadcast
 * "action_reminder_updated" so listeners can reread reminderCount.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.PreferenceStore;

/**
 * Keeps the number of customer reminders the store has not answered, started with the stored
 * count.
 */
public final class ReminderManager {
    public static int reminderCount;
    public static ReminderManager instance;
    final Context context;

    private ReminderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context, Integer times) {
        instance = new ReminderManager(context);
        reminderCount = times == null ? 0 : times;
    }

    /** The server's count of unanswered reminders: kept, and told to the today tab when it changed. */
    public static void updateCount(Context context, int count) {
        if (count == reminderCount) {
            return;
        }
        reminderCount = count;
        PreferenceStore.getInstance().put("pref_key_reminder_times", count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_reminder_updated"));
    }
}
