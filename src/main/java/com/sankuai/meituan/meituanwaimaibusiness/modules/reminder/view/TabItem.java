/*
 * Public data holder for one PageTab tab: type picks the layout, badgeCount and badgeStyle drive
 * the badge, and imageResId supplies the optional image.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view;

import android.widget.ImageView;

public final class TabItem {
    public String title;
    public String label;
    public int badgeCount;
    public int badgeStyle;
    public int flag;
    public int type;
    public int imageResId;
    /**
     * Set by PageTab only for type-7 tabs; otherwise left null.
     */
    public ImageView imageView;

    public TabItem() {
        // type 2 uses the default tab layout with a badge
        type = 2;
    }

    /**
     * Passes -1 as badgeStyle, which styleBadge treats as its default red numbered badge.
     */
    public TabItem(String title, int badgeCount, int type, int imageResId) {
        this(title, badgeCount, type, imageResId, -1);
    }

    public TabItem(String title, int badgeCount, int type, int imageResId, int badgeStyle) {
        this.title = title;
        this.badgeCount = badgeCount;
        this.type = type;
        this.imageResId = imageResId;
        this.badgeStyle = badgeStyle;
    }
}
