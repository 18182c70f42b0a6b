/*
 * Fields have getters but no setters; FavourableAdapter shows the name in each row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model;

/**
 * A promotion of the store, with the page that describes it.
 */
public class Activity {
    private String name;
    private String detailUrl;

    public String getName() {
        return name;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
