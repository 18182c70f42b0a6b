/*
 * Keeps BaseListener's onParse, so only code 0 is accepted. onSuccess fills logisticsObj before
 * storing, so the stored PoiInfo carries the parsed object too. PoiInfoChangedEvent is posted even
 * when data is null. A failure toasts through BaseListener first and then posts RefreshEvent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Logistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import de.greenrobot.event.EventBus;

import unnamed.PoiInfoChangedEvent;
import unnamed.PreferenceStore;
import unnamed.RefreshEvent;

/**
 * Hears an answer that carries the store's info: keeps it as the stored PoiInfo, its delivery
 * services (logistics, JSON) also read into logisticsObj, and whether it accepts orders by itself
 * (autoAcceptType not 0) as the print settings' auto_receiver, and posts
 * PoiInfoChangedEvent; a failure posts RefreshEvent.
 */
public class PoiInfoListener extends BaseListener<PoiInfo> {
    public PoiInfoListener(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(JsonResponse<PoiInfo> response) {
        if (response.data != null) {
            // Parsed before the put below, so the stored object includes logisticsObj. Gson
            // returns null for a null string.
            response.data.logisticsObj = new Gson().fromJson(response.data.logistics, Logistics.class);
            PreferenceStore.getInstance().put(response.data);
            // apply writes the preference in the background. autoAcceptType 0 gives false, and any
            // other value gives true.
            AppApplication.appContext.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit().putBoolean("auto_receiver", response.data.autoAcceptType != 0).apply();
        }
        // Posted whether or not data was present.
        EventBus.getDefault().post(new PoiInfoChangedEvent());
    }

    @Override
    public void onError(VolleyError error) {
        // The toast comes first, then the event.
        super.onError(error);
        EventBus.getDefault().post(new RefreshEvent());
    }
}
