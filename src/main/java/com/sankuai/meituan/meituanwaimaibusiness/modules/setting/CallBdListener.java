/*
 * Reads fragment.poiInfo.bdPhone when the click happens, so the number dialled is the one the
 * fragment holds at that moment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

/**
 * Dials the store's business manager (the store info's bdPhone).
 */
final class CallBdListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    CallBdListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The fragment's activity is the context used for dialling.
        Navigator.dialPhone(fragment.getActivity(), fragment.poiInfo.bdPhone);
    }
}
