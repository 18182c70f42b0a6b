/*
 * Card adapter for reminders that sets a ReminderBinder and a FootViewBinder, in that order. Its
 * constructor implicitly runs the parent's empty constructor, so the order-info binders are never
 * added. accountId goes only to the ReminderBinder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.ReminderBinder;

import unnamed.BaseItemBinder;

public final class ReminderAdapter extends OrderWithFootAdapter {
    public ReminderAdapter() {
    }

    public ReminderAdapter(Context context, String accountId) {
        ReminderBinder reminderBinder = new ReminderBinder(accountId);
        FootViewBinder footViewBinder = new FootViewBinder();
        List<BaseItemBinder> binders = new ArrayList<>();
        binders.add(reminderBinder);
        binders.add(footViewBinder);
        setBinders(binders);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_order_card;
    }
}
