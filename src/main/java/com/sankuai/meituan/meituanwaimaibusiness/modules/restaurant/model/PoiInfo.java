/*
 * Holds the store's data as parsed fields plus several JSON strings that screens parse themselves.
 * The int constants name values of fields such as valid and licenseStatus. isHybridLogistic is the
 * only logic: it counts how many of the three delivery lists hold any entry, reading logisticsObj
 * when it is set and otherwise parsing logistics on each call.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Logistics;

import java.util.List;

/**
 * The store's information as the server sends it (read with Gson) and as PreferenceStore keeps
 * it. logistics holds the delivery services as JSON; logisticsObj is its parsed form.
 */
public class PoiInfo {
    public static final int SHOP_ONLINE_STATE_0FF = 0;
    public static final int SHOP_ONLINE_STATE_ON = 1;
    public static final int SHOP_ONLINE_STATE_PREPARE = 2;
    public static final int SHOP_ONLINE_STATE_READY_ON = 3;
    public static final int NO_WEIGHTED = 1;
    public static final int HAS_WEIGHTED = 2;
    public static final int WEIGHTED_OUT_OF_DATE_IN_7_DAY = 3;
    public static final int SELF_SERVICE_TYPE_GPRS = 1;
    public static final int LICENSE_VALID = 1;

    public long wmPoiId;
    public String poiName;
    public String logo;
    /**
     * Boxed fields start at 0 because Gson keeps a field's initial value when the JSON omits its
     * key; an explicit JSON null still leaves them null.
     */
    public Integer status = 0;
    public int subStatus;
    public String statusDesc;
    public String statusDescInfo;
    public Integer valid = SHOP_ONLINE_STATE_0FF;
    public String bulletin;
    public String bdPhone;
    public Double latitude;
    public Double longitude;
    public String spAreas;
    public String logistics;
    public Logistics logisticsObj;
    public int isDelayAutoLogistics;
    public boolean showRiderPosition;
    public int autoAcceptType;
    public Integer firstTag = 0;
    public Integer needPre = 0;
    public Integer shippingTimeXSwitch = 0;
    public Integer poiRetail = 0;
    public int showReserveDayFlag;
    public String acrossDay;
    public Integer weightedStatus = 0;
    public String weightedDate;
    public String messageCenterUrl;
    public List<PoiIndex> poiIndexList;
    /** The state of the store's licence as the server checked it; only LICENSE_VALID lets the store be used. */
    public Integer licenseStatus = 0;
    public String todaySalesRemark;
    /** The store's phones as a JSON array of text. */
    public String callCenter;
    /** Opening hours: a JSON array of seven days (Monday first), each an array of "HH:mm-HH:mm". */
    public String shippingTime;
    /** The store's page that its QR code opens. */
    public String qrcodeUrl;
    /** The banners and entries of the store's page, as JSON arrays. */
    public String banners;
    public String entries;
    public List<Activity> activities;

    /**
     * True when the store uses more than one kind of delivery service, so each order names the
     * kind of its rider.
     */
    public boolean isHybridLogistic() {
        // The parsed result is not stored back into logisticsObj. A null or empty logistics parses
        // to null, and malformed text throws JsonSyntaxException out of this method.
        Logistics l = logisticsObj != null ? logisticsObj : new Gson().fromJson(logistics, Logistics.class);
        // Example: third has entries, crowd is empty and self_run is null, which gives 1 + 0 + 0 =
        // 1, so false; entries in both third and self_run give 2, so true.
        return l != null && used(l.third) + used(l.crowd) + used(l.self_run) > 1;
    }

    private static int used(List<Delivery> list) {
        return list != null && !list.isEmpty() ? 1 : 0;
    }
}
