/*
 * Holds an order's delivery record as Gson fills it from the logistics JSON text, with the rider
 * nested in Dispatcher. Times default to -1 and tipFee to 0.0 through the field initialisers,
 * which apply when a key is absent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * The delivery of an order ("logistics" in the order's JSON). status: 0 sent, 10 taken by a
 * rider, 15 rider at the store, 20 picked up, 40 delivered, 100 cancelled. Times are epoch
 * seconds, -1 when not reached.
 */
public class OrderLogistics implements Serializable {
    public long id;
    public int status;
    public String code;
    public long sendTime = -1;
    public long confirmTime = -1;
    public long arrivePoiTime = -1;
    public long fetchTime = -1;
    public long completedTime = -1;
    public long cancelTime = -1;
    public long selfDeliveryTime = -1;
    public double shippingFee;
    /**
     * Boxed, so an explicit JSON null makes it null, while the primitive shippingFee keeps its
     * default when the key is null.
     */
    public Double tipFee = 0.0;
    public String shippingTips;
    public Long dispatchOrderId;
    public Dispatcher dispatcher;

    public static class Dispatcher implements Serializable {
        public String name;
        public String mobile;
        public String role;
        public String typeName;
        /** Where the rider is now, in micro-degrees. */
        public double latitude;
        public double longitude;
    }
}
