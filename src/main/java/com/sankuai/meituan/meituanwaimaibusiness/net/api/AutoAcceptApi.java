/*
 * Changes the store's auto-accept setting on the server and applies a returned setting locally.
 * changeAutoAccept posts the requested type. onAutoAcceptChanged takes a parsed response, writes
 * its autoAcceptType into the stored PoiInfo, and posts an AutoAcceptChangedEvent on the default
 * EventBus.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoAcceptChangedEvent;
import unnamed.PreferenceStore;

public final class AutoAcceptApi {
    public static void changeAutoAccept(int autoAcceptType, Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("autoAcceptType", String.valueOf(autoAcceptType));
        UserStatsPostRequest changeAutoAcceptRequest = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/poi/changeAutoAccept", params, new ChangeAutoAcceptApi(context));
        changeAutoAcceptRequest.setTag("api/poi/changeAutoAccept");
        RequestManager.getInstance().sendRequest(changeAutoAcceptRequest);
    }

    static void onAutoAcceptChanged(Object response, Context context) {
        try {
            // A null context stops the method before any state changes. It surfaces as a plain
            // Exception, rethrown without being declared.
            if (context == null) {
                throw new Exception();
            }
            // A missing autoAcceptType reads as 0. A response that is not a JSONObject throws
            // ClassCastException, which is rethrown the same way.
            int autoAcceptType = ((JSONObject) response).optInt("autoAcceptType", 0);
            PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
            if (poiInfo != null) {
                poiInfo.autoAcceptType = autoAcceptType;
                PreferenceStore.getInstance().put(poiInfo);
            }
            // The event is posted even when no PoiInfo is stored, so listeners get the new type
            // either way.
            EventBus.getDefault().post(new AutoAcceptChangedEvent(autoAcceptType));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
