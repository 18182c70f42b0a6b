/*
 * Adds a reminder id and the urge records to an order. The record list starts empty rather than
 * null, before any parsing fills it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * An order the customer has urged, with the urges in the order they came (the last is the latest).
 */
public class Reminder extends Order {
    public long reminderId;
    public List<UrgeRecord> urgeRecords = new ArrayList<>();
}
