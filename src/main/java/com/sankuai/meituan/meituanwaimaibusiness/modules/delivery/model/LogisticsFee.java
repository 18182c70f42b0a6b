/*
 * A data holder with public fields: the fee as a double, its validity as int seconds, and a tips
 * string.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

/**
 * The fee quoted before dispatch; it holds for effectiveTime seconds.
 */
public class LogisticsFee {
    public double shippingFee;
    public int effectiveTime;
    public String shippingTips;
}
