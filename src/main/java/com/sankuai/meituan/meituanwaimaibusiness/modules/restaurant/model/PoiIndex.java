/*
 * Plain tab data plus a switch that maps a type number to one of the platform's menu icons.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model;

/**
 * A tab of today's orders: type 1 new, 2 and 3 delivery, 4 reminders, 5 refunds, 6 compensation.
 */
public class PoiIndex {
    public int type;
    public String name;

    /**
     * The icon shown beside the tab's name; 0 (no icon) for an unknown type.
     */
    public static int getResourceAsType(int type) {
        // Type 3 falls through to case 2's return and gets the same icon; values such as 7 or -1
        // reach the default.
        switch (type) {
            case 1:
                return android.R.drawable.ic_menu_agenda;
            case 2:
            case 3:
                return android.R.drawable.ic_menu_send;
            case 4:
                return android.R.drawable.ic_menu_recent_history;
            case 5:
                return android.R.drawable.ic_menu_revert;
            case 6:
                return android.R.drawable.ic_menu_help;
            default:
                return 0;
        }
    }
}
