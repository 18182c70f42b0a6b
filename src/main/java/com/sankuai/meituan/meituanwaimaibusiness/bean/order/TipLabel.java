/*
 * Holds one customer label of an order as Gson fills it, with type and info kept as the server's
 * text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * A label about the customer ("userTips" in the order's JSON), such as a first visit.
 */
public class TipLabel implements Serializable {
    public String type;
    public String info;
}
