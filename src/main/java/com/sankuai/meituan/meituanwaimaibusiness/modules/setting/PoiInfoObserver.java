/*
 * Observer that, when notified, reloads PoiInfo from PreferenceStore into the settings fragment
 * and rebinds the fragment's store header view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import java.util.Observable;
import java.util.Observer;

import unnamed.PreferenceStore;

/**
 * The stored store info changed: the settings tab's header shows it again.
 */
final class PoiInfoObserver implements Observer {
    final SettingFragment fragment;

    PoiInfoObserver(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        fragment.poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // No stored info leaves the old header as it was. A null mRlPoiInfo skips the bind, while
        // poiInfo still takes the new value.
        if (fragment.poiInfo != null && fragment.mRlPoiInfo != null) {
            fragment.mRlPoiInfo.bind(fragment.poiInfo);
        }
    }
}
