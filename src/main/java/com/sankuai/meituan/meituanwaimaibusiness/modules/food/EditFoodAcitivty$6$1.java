/*
 * Handles the reply to the barcode lookup; it is built with the UpcCodeFocusListener and the
 * activity. On success it copies fields from the found product into the activity's mSpuVo and
 * redraws the form with bindView.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * The food a typed barcode finds in the product library: its name, picture and specs fill the
 * editor, which keeps its category.
 */
final class EditFoodAcitivty$6$1 extends BaseListener<WmProductSpuVo> {
    final UpcCodeFocusListener focusListener;
    final EditFoodAcitivty activity;

    EditFoodAcitivty$6$1(UpcCodeFocusListener focusListener, EditFoodAcitivty activity) {
        super(activity);
        this.focusListener = focusListener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<WmProductSpuVo> response) {
        WmProductSpuVo found = response.data;
        // No match leaves the form untouched.
        if (found == null) {
            return;
        }
        // The name is always taken, even when it is null. Pictures and specs replace the editor's
        // only when the found food has them, and the category fields are never touched.
        activity.mSpuVo.name = found.name;
        if (found.wmProductPicVos != null) {
            activity.mSpuVo.wmProductPicVos = found.wmProductPicVos;
        }
        if (found.wmProductSkuVos != null && !found.wmProductSkuVos.isEmpty()) {
            activity.mSpuVo.wmProductSkuVos = found.wmProductSkuVos;
        }
        // bindView also rewrites the text fields from mSpuVo, so unsaved edits to the description,
        // unit and least count are replaced by mSpuVo's values.
        activity.bindView();
    }
}
