/*
 * Item click handler for the store switch dialog. It maps the tapped index onto the list of Poi it
 * was given and starts the change request through the fragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;

import java.util.List;

/**
 * The store chosen in the switch dialog (item i is pois.get(i)) is asked of the server.
 */
final class PoiSelectListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    final List<Poi> pois;

    PoiSelectListener(SettingFragment fragment, List<Poi> pois) {
        this.fragment = fragment;
        this.pois = pois;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // pois must be in the same order as the dialog items. An index past its size throws.
        SettingFragment.requestChangePoi(fragment, pois.get(which));
    }
}
