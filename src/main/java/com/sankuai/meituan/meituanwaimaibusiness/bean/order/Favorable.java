/*
 * Holds one discount of an order as Gson fills it, with type and info kept as the server's text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * A discount of an order ("discounts" in the order's JSON): its kind and its amount or gift.
 */
public class Favorable implements Serializable {
    public String type;
    public String info;
}
