/*
 * Holds one promotion charge of an order as Gson fills it, with its description and amount kept as
 * text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * A promotion's share of an order's charges.
 */
public class OrderChargeBusiness$OrderActivityItem implements Serializable {
    public String chargeDesc;
    public String chargeAmount;
}
