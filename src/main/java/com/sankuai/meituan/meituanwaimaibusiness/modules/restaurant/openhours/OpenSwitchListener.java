/*
 * Saves the close_switch setting as soon as the switch is flipped away from what
 * PreorderSettingActivity.mPoiPrebook holds. The request goes through AdApi.updatePoiInfo, and
 * OpenSwitchInfoListener handles the answer.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.widget.CompoundButton;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;

import java.util.HashMap;

/**
 * The switch for pre-orders outside the opening hours: a change from the stored state is saved
 * (close_switch 1 or 0); OpenSwitchInfoListener keeps or reverts it.
 */
final class OpenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PreorderSettingActivity activity;

    OpenSwitchListener(PreorderSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Nothing is sent before mPoiPrebook is loaded, or when the new state equals the stored
        // one. Setting the switch back to the stored value therefore makes no request.
        if (activity.mPoiPrebook == null || isChecked == (activity.mPoiPrebook.close_switch == 1)) {
            return;
        }
        activity.showProgress("正在保存");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("close_switch", isChecked ? "1" : "0");
        // OpenSwitchInfoListener receives both this listener and the activity.
        AdApi.updatePoiInfo(params, activity.toString(), new OpenSwitchInfoListener(this, activity));
    }
}
