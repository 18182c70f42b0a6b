/*
 * One day's statistics as parsed by Gson. Counts are ints, and amounts and percentages are kept as
 * strings, so no number formatting happens here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.model;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A day's order count and amount, in total and split by online and offline payment.
 */
public class PoiStat {
    public int totalCount;
    public String totalAmount;
    public int onlineCount;
    public String onlineCountPercent;
    public String onlineAmount;
    public String onlineAmountPercent;
    public int offlineCount;
    public String offlineCountPercent;
    public String offlineAmount;
    public String offlineAmountPercent;

    /**
     * Throws JsonSyntaxException when the object does not fit.
     */
    public static PoiStat parseFromJSON(JSONObject object) {
        // The JSONObject is turned into text and read by Gson, which matches JSON keys to these
        // field names exactly.
        return new Gson().fromJson(object.toString(), PoiStat.class);
    }
}
