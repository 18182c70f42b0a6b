/*
 * Gson type token that keeps the full generic type ArrayList<EntryItem> at runtime, so Gson can
 * parse a JSON array into that list despite type erasure.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.EntryItem;

import java.util.ArrayList;

final class EntryItemListType extends TypeToken<ArrayList<EntryItem>> {
    final PoiInfoFragment fragment;

    EntryItemListType(PoiInfoFragment poiInfoFragment) {
        super();
        fragment = poiInfoFragment;
    }
}
