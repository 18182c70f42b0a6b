/*
 * Card item that carries the callback RefundInfoViewBinder passes to refund lists.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import unnamed.BaseItem;

public class OrderItem extends BaseItem {
    public OrderActionCallback callback;
}
