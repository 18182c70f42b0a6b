/*
 * Holds one row's mutable state. PreorderDateAdapter reads label and selected when it binds a row,
 * and changes selected in place.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

/**
 * One day row of the pre-order settings: its label and whether pre-orders may be for that day.
 */
final class PreorderDate {
    final PreorderSettingActivity activity;
    String label;
    boolean selected;

    PreorderDate(PreorderSettingActivity activity) {
        this.activity = activity;
    }
}
