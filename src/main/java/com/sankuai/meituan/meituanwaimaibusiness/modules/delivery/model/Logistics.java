/*
 * A data holder parsed from that JSON. Each list groups the services by kind, and auto_push is a
 * plain int.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

import java.util.List;

/**
 * The store's delivery services, kept in PoiInfo.logistics as JSON.
 */
public class Logistics {
    public int auto_push;
    public List<Delivery> third;
    public List<Delivery> crowd;
    public List<Delivery> self_run;
}
