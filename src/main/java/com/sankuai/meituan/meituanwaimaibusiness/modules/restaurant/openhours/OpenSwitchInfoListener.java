/*
 * Handles the reply to saving the preorder switch; the base PoiInfoListener handling runs first,
 * and both outcomes hide the progress indicator and redraw the listener's activity. On success it
 * also sets the cached prebook's open_switch to 1 and copies the switch's checked state into
 * close_switch as 1 or 0. It then stores the updated prebook in PreferenceStore and shows a toast.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiPrebook;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import unnamed.PreferenceStore;

class OpenSwitchInfoListener extends PoiInfoListener {
    final OpenSwitchListener listener;

    OpenSwitchInfoListener(OpenSwitchListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.listener.activity.hideProgress();
        this.listener.activity.updateView();
    }

    @Override
    public void onSuccess(JsonResponse<PoiInfo> jsonResponse) {
        // j starts at 1 and drops to 0 only when the switch is unchecked.
        long j = 1;
        super.onSuccess(jsonResponse);
        this.listener.activity.hideProgress();
        if (this.listener.activity.mPoiPrebook != null) {
            this.listener.activity.mPoiPrebook.open_switch = 1;
            PoiPrebook poiPrebook = this.listener.activity.mPoiPrebook;
            if (!this.listener.activity.mPreOrderOutSupportSwitch.isChecked()) {
                j = 0;
            }
            poiPrebook.close_switch = j;
            PreferenceStore.getInstance().put(this.listener.activity.mPoiPrebook);
        }
        this.listener.activity.showToast("设置成功");
        this.listener.activity.updateView();
    }
}
