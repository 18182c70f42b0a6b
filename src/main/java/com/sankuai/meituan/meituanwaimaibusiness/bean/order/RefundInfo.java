package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * One refund request of an order; agreeBtn and rejectBtn are 1 while the store may still answer.
 */
public class RefundInfo implements Serializable {
    public int agreeBtn;
    public int rejectBtn;
}
