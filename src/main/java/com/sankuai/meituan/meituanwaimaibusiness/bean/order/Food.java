/*
 * Holds one food line as Gson fills it from an order's details, every value kept as text. Being
 * Serializable lets it travel inside an Order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One food line of an order ("details" in the order's JSON). Prices are yuan as text; cartName is
 * the bag it goes in.
 */
public class Food implements Serializable {
    public String food_name;
    public String food_price;
    /**
     * Gson reads and writes this field under "count", so the stored JSON keeps the server's key.
     */
    @SerializedName("count")
    public String food_count;
    public String food_price_total;
    public String cartName;
    public String upcCode;
    public String skuCode;
    public String locatorCode;
    public String discountPoint;
    public String discountRemark;
}
