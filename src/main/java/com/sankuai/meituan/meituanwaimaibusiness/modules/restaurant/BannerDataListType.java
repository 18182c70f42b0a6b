/*
 * Gson type token that keeps the full generic type ArrayList<BannerData> at runtime, so Gson can
 * parse a JSON array into that list despite type erasure.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.BannerView.BannerData;

import java.util.ArrayList;

final class BannerDataListType extends TypeToken<ArrayList<BannerData>> {
    final PoiInfoFragment fragment;

    BannerDataListType(PoiInfoFragment poiInfoFragment) {
        super();
        fragment = poiInfoFragment;
    }
}
