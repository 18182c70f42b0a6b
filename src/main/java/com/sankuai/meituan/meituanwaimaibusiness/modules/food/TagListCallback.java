/*
 * Parses the category reply with Gson into WmProductTagVo objects, stores them on the editor as
 * mTaglist and opens a dialog that lists their names, with a cancel button.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.List;

/**
 * The store's categories for the food editor's category chooser.
 */
final class TagListCallback extends BaseListener<Object> {
    final EditFoodAcitivty activity;

    TagListCallback(EditFoodAcitivty activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        List<WmProductTagVo> tags = new Gson().fromJson(response.data.toString(), new TagListTypeToken(this).getType());
        // Set before the dialog shows so the selection listener can read it; the names array below
        // keeps the list's order, so a tapped row's index is also its tag's index in mTaglist.
        activity.mTaglist = tags;
        String[] names = new String[tags.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tags.get(i).name;
        }
        new AlertDialog.Builder(activity).setTitle("选择分类").setItems(names, new TagSelectListener(this))
                .setNegativeButton("取消", new DialogDismissListener(this)).show();
    }
}
