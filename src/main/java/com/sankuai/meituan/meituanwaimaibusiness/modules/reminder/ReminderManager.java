package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import android.content.Context;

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
}
