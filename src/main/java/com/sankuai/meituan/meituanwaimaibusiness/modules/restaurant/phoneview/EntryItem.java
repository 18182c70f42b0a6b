/*
 * Plain public fields set by the caller. Nothing here checks them, so either one may be null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview;

/**
 * An entry of the store's page: its title and the web page it opens.
 */
public class EntryItem {
    public String title;
    public String url;
}
