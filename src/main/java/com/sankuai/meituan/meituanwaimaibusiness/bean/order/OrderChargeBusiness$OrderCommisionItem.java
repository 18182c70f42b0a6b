/*
 * Holds one commission of an order as Gson fills it, with its description and amount kept as text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;

/**
 * A commission charged on an order.
 */
public class OrderChargeBusiness$OrderCommisionItem implements Serializable {
    public String chargeDesc;
    public String chargeAmount;
}
