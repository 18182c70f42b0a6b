/*
 * Keeps the row's data already cast to Reminder, so binders need no cast of their own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderItem;

/**
 * A row of the reminder list: the reminder is also the row's order (data).
 */
public class ReminderItem extends OrderItem {
    public Reminder reminder;
}
