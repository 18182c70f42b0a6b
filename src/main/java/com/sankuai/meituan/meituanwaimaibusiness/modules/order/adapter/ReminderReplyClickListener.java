/*
 * Click listener for the reminder reply button. It opens ReminderReplyActivity and passes the
 * reminder's reminderId under the extra key extra_reminder_id. The context is the one captured
 * when ReminderInfoViewBinder bound the row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.Reminder;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderReplyActivity;

import unnamed.Logger;

final class ReminderReplyClickListener implements View.OnClickListener {
    final ReminderInfoViewBinder binder;
    final Context context;
    final Reminder reminder;

    ReminderReplyClickListener(ReminderInfoViewBinder reminderInfoViewBinder, Context context, Reminder reminder) {
        this.binder = reminderInfoViewBinder;
        this.context = context;
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("extra_reminder_id", this.reminder.reminderId);
        // With no context no activity can be started, so the click is only logged.
        if (this.context != null) {
            intent.setClass(this.context, ReminderReplyActivity.class);
            this.context.startActivity(intent);
        } else {
            Logger.log("No fragment attach with this view, should not show the reply activity, context: " + this.context);
        }
    }
}
