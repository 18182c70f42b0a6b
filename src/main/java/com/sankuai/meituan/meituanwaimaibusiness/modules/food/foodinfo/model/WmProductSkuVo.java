/*
 * Data for one spec of a food. An object made with new starts with the -1 "not set" values and
 * with limitStock 0, which means unlimited stock.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model;

import java.io.Serializable;

/**
 * One spec of a food. -1 in price, stock, boxNum or boxPrice means "not set"; limitStock 0 is
 * unlimited stock. Serializable, as the spec editor hands its list back in an Intent.
 */
public class WmProductSkuVo implements Serializable {
    public double price = -1;
    public String spec;
    public int limitStock;
    public int stock = -1;
    public int boxNum = -1;
    public double boxPrice = -1;
    public String upcCode;
    public int weight;
}
