package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model;

/**
 * A promotion of the store, with the page that describes it.
 */
public class Activity {
    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }
}
