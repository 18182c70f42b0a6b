/*
 * Handles the spec-name suggestion reply. The data array is turned back into JSON text, parsed by
 * Gson into a list of strings using the type from FormatTypeToken, then stored on the activity as
 * mList and handed to its suggestion adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONArray;

import java.util.List;

/**
 * The suggested spec names (api/product/spuSpecSug) for the spec editor.
 */
final class EditFoodFormatActivity$3 extends BaseListener<JSONArray> {
    final EditFoodFormatActivity activity;

    EditFoodFormatActivity$3(EditFoodFormatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<JSONArray> response) {
        List<String> names = new Gson().fromJson(response.data.toString(), new FormatTypeToken(this).getType());
        activity.mList = names;
        activity.mAdapter.setItems(names);
    }
}
