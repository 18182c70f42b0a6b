/*
 * Holds the money breakdown of an order, filled by Gson as part of the order. The activity and
 * commission lines are separate classes, while gift lines use the nested OrderGiftItem. Every
 * amount stays the server's text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * What an order brings the store: food amount, shipping, promotions, commissions and the amounts
 * paid and settled (yuan as text).
 */
public class OrderChargeBusiness implements Serializable {
    public boolean isDowngrade;
    public boolean isRiderPay;
    public String shippingType;
    public String foodAmount;
    public String shippingFee;
    public String activityAmount;
    public String commisionAmount;
    public String riderPayment;
    public String userPayAmount;
    public String userOnlinePayAfter;
    public String settleAmount;
    public String offlineOrderSkPayAmount;
    public List<Favorable> discounts;
    public List<OrderGiftItem> giftDetails;
    public List<OrderChargeBusiness$OrderActivityItem> activityDetails;
    public List<OrderChargeBusiness$OrderCommisionItem> commisionDetails;

    /**
     * One gifted item of an order: its name, kind, count and amount, all as text.
     */
    public static class OrderGiftItem implements Serializable {
        public String name;
        public String typeDesc;
        public String num;
        public String amount;
    }
}
