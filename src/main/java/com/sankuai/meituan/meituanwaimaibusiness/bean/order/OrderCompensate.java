/*
 * Holds one compensation step of an order as Gson fills it from the order's JSON.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * One step of an order's compensation. statusCode 1 may be applied for and 300 appealed until
 * applyEndTime (epoch seconds, -1 for none).
 */
public class OrderCompensate implements Serializable {
    public long id;
    public int statusCode;
    public String statusDes;
    public String statusCtime;
    public String reason;
    /**
     * Stays -1 when the key is absent, since Gson builds the object with its no-argument
     * constructor and keeps the field initialiser.
     */
    public long applyEndTime = -1;
}
