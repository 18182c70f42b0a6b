/*
 * Handles the reply to the store-info request sent after a store switch. Both outcomes hide the
 * fragment's loading indicator. On success, orders and their timestamp are deleted only when the
 * account manager reports the Poi as different. That check runs before the new Poi is saved as the
 * current store. Local data and flags are then cleared, a task is scheduled, and navigation
 * continues with the returned store info.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.TaskScheduler;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import unnamed.AccountManager;
import unnamed.LocalDataManager;
import unnamed.PreferenceStore;

class ChangePoiInfoListener extends PoiInfoListener {

    /**
     * The fragment that started the switch; both callbacks hide its loading indicator.
     */
    final SettingFragment fragment;
    /**
     * The store chosen in the switch dialog, carried unchanged from ChangePoiListener.
     */
    final Poi poi;

    ChangePoiInfoListener(SettingFragment settingFragment, Context context, Poi poi) {
        super(context);
        this.fragment = settingFragment;
        this.poi = poi;
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(JsonResponse<PoiInfo> jsonResponse) {
        super.onSuccess(jsonResponse);

        fragment.hideLoading();

        // 切换后先删除数据
        if (AccountManager.isDifferentPoi(poi)) {
            OrderDBUtil.deleteAllOrdersAndTimeStamp();
        }
        PreferenceStore.getInstance().put(poi);
        LocalDataManager.clearLocalData();
        LocalDataManager.clearLocalFlags();

        TaskScheduler.schedule(6, 0);

        // Reached only after the save and cleanup above, with the store info just returned by the
        // server.
        Navigator.checkLicenseAndOpenMain(jsonResponse.data, fragment.getActivity(), false);
    }
}
