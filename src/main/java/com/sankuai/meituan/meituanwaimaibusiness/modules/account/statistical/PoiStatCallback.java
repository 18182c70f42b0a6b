/*
 * Handles the statistics response for PoiStatActivity. Both outcomes first hide the progress shown
 * by loadData. An error shows a retry toast and leaves the current figures in place. A success
 * parses the JSON into mPoiStat, then either fills the views or finishes the activity when no
 * stats came back.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.model.PoiStat;

import org.json.JSONObject;

import unnamed.ToastUtil;

final class PoiStatCallback implements ResponseCallback {
	private final PoiStatActivity activity;

	PoiStatCallback(PoiStatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		activity.hideProgress();
		ToastUtil.show(activity, R.string.get_data_fail_retry);
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.hideProgress();
		try {
			JSONObject object = (JSONObject) obj;
			activity.mPoiStat = PoiStat.parseFromJSON(object);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			activity.mPoiStat = null;
		}
		if (activity.mPoiStat == null) {
			activity.finish();
		} else {
			activity.setData(activity.mPoiStat);
		}
	}
}
