/*
 * Holds one refund request of an order as Gson fills it from the order's JSON.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * One refund request of an order (money in yuan as text, the customer's reason); agreeBtn and rejectBtn are 1 while the store may still answer.
 */
public class RefundInfo implements Serializable {
    public String money;
    public String reason;
    public int agreeBtn;
    public int rejectBtn;
}
