/*
 * Handles the cancel and confirm buttons of FoodCategoryChooseActivity. Cancel finishes without
 * calling setResult, so the caller sees RESULT_CANCELED. Confirm returns the chosen tag under the
 * "food_tag" extra: the selected sub-tag when there is one, otherwise the selected top-level tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ConfirmClickListener implements View.OnClickListener {
    final FoodCategoryChooseActivity activity;

    ConfirmClickListener(FoodCategoryChooseActivity foodCategoryChooseActivity) {
        this.activity = foodCategoryChooseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                activity.finish();
                break;

            case R.id.tv_confirm:

                Intent intent = new Intent();
                WmProductTagVo wmProductTagVo = null;
                // -1 means no top-level selection; the null check covers a list that has not been
                // loaded yet.
                if ((activity.selectedTagPosition >= 0) && (activity.tagList != null)) {
                    wmProductTagVo = (WmProductTagVo)activity.tagList.get(activity.selectedTagPosition);
                }
                WmProductTagVo wmProductTagVo1 = wmProductTagVo;
                // Example: selectedTagPosition 2 with selectedSubTagPosition 0 and three sub-tags
                // returns subTagList[0]; with selectedSubTagPosition -1 it returns tagList[2]. A
                // sub index with a null subTagList falls back to the top-level tag.
                if (activity.selectedSubTagPosition >= 0) {
                    wmProductTagVo1 = wmProductTagVo;
                    if (activity.subTagList != null) {
                        wmProductTagVo1 = activity.subTagList.get(activity.selectedSubTagPosition);
                    }
                }
                // With nothing chosen, the result is still RESULT_OK but has no extra, and
                // FoodRecyclerActivity then reads a null tag and sends no restore.
                if (wmProductTagVo1 != null) {
                    intent.putExtra("food_tag", wmProductTagVo1);
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

        }
    }
}
