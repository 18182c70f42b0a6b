/*
 * Records a category pick from the dialog's list. It puts the chosen tag into the adapter, which
 * then redraws its highlight, and into the dialog, whose positive button checks it before saving.
 * Once a non-null tag is chosen, the positive button text takes the main color.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog;

import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.ExFoodCategoryFirstDialogAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.TagChangeListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class CategorySelectListener implements TagChangeListener {
    final ExFoodCategoryChoseDialog dialog;

    @Override
    public final void onTagChanged(WmProductTagVo tag) {
        ExFoodCategoryFirstDialogAdapter adapter = dialog.adapter;
        adapter.selectedTag = tag;
        adapter.notifyDataSetChanged();
        dialog.selectedTag = tag;
        // A null tag clears the selection but leaves the button color as it was.
        if(dialog.selectedTag != null){
            ExFoodCategoryChoseDialog owner = dialog;
            TextView tv = owner.tvPositive;
            int color = dialog.getResources().getColor(R.color.main_color);
            tv.setTextColor(color);
        }
    }

    CategorySelectListener(ExFoodCategoryChoseDialog dialog) {
        this.dialog = dialog;
    }
}
