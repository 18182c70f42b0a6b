/*
 * syncReasons posts to the reasons endpoint and asks for the answer's data as a JSONObject.
 * SyncReasonListener.onParse runs on Volley's worker thread: it pulls three arrays out of that
 * object, turns each into a typed list with Gson and saves it. Because this happens during
 * parsing, a subclass's onSuccess on the main thread finds the lists already stored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.SettingGuide;
import com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean.FeedbackCategory;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsEvaluation;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PreferenceStore;

/**
 * Fetches the reason lists the app offers (delivery rating reasons, feedback kinds, the phone
 * settings that keep new orders from arriving) and stores them, before onSuccess, as
 * PreferenceStore lists.
 */
public final class SyncReasonsApi {
    public static void syncReasons(Context context, SyncReasonListener listener) {
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/reasons/sync", JSONObject.class)
                .setListener(listener).setTag(context.toString()));
    }

    public static class SyncReasonListener extends BaseListener<JSONObject> {
        public SyncReasonListener(Context context) {
            super(context);
        }

        @Override
        public boolean onParse(JSONObject envelope, JsonResponse<JSONObject> response) {
            // The base check runs first. A false from it, or a success with null data, makes
            // JsonRequest send the code and msg to onError instead of onSuccess, and nothing is
            // saved.
            if (!super.onParse(envelope, response) || response.data == null) {
                return false;
            }
            // Each key is read on its own. A missing or non-array key skips only that list; for
            // example, without feedbackCategories the other two lists are still saved.
            save(response.data.optJSONArray("logisticsEvaluations"), LogisticsEvaluation.class);
            save(response.data.optJSONArray("feedbackCategories"), FeedbackCategory.class);
            save(response.data.optJSONArray("settingGuides"), SettingGuide.class);
            return true;
        }

        private static void save(JSONArray array, Class<?> type) {
            if (array != null) {
                // getParameterized builds List of the given class at run time, so Gson creates
                // elements of that class rather than maps. An empty array yields an empty list,
                // which is still saved.
                List<?> list = new Gson().fromJson(array.toString(), TypeToken.getParameterized(List.class, type).getType());
                PreferenceStore.getInstance().saveList(list);
            }
        }
    }
}
