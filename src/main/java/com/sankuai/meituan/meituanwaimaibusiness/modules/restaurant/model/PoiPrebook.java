/*
 * Plain data whose field names are written as their snake_case keys; open_switch and close_switch
 * are longs.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model;

/**
 * Pre-order settings of the store; close_switch 1 takes pre-orders outside the opening hours,
 * with close_on_text / close_off_text describing the two states.
 */
public class PoiPrebook {
    public long open_switch;
    public long close_switch;
    public String close_on_text;
    public String close_off_text;
}
