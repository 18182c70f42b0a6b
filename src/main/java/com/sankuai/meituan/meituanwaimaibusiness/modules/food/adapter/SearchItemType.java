/*
 * Int view-type constants for search result rows: 1 for a category heading, 2 for a food.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

/**
 * The kinds of search result rows: a category heading or a food.
 */
final class SearchItemType {
    static final int TAG = 1;
    static final int FOOD = 2;
}
