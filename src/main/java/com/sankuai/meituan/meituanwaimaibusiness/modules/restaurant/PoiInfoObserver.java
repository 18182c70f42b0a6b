/*
 * Observer that, on any notification, reloads PoiInfo from PreferenceStore into the fragment and
 * redraws the fragment with it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import java.util.Observable;
import java.util.Observer;

import unnamed.PreferenceStore;

final class PoiInfoObserver implements Observer {
    final PoiInfoFragment fragment;

    PoiInfoObserver(PoiInfoFragment poiInfoFragment) {
        super();
        fragment = poiInfoFragment;
    }

    public final void update(Observable observable, Object obj) {
        // The notification's arguments are ignored and the stored value is used. A null read
        // leaves the fragment's poiInfo null but does not change the screen.
        fragment.poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (fragment.poiInfo != null) {
            fragment.showPoiInfo(fragment.poiInfo);
        }
    }
}
