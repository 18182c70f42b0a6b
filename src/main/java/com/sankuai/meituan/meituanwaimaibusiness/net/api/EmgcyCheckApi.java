/*
 * On success, stores the answer's emergencyCode in the static field EmergencyApi.emergencyCode.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

/**
 * Keeps the emergency code the server reports ("" when there is none).
 */
final class EmgcyCheckApi extends CommonNetListener {
    final Context context;

    EmgcyCheckApi(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        // An answer that is not an object clears the code. optString yields an empty string when
        // the key is absent, so this line never sets the field to null.
        EmergencyApi.emergencyCode = data instanceof JSONObject ? ((JSONObject) data).optString("emergencyCode") : "";
    }
}
