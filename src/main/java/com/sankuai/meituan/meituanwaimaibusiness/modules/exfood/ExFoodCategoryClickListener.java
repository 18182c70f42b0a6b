/*
 * Click handler on the main product screen that opens the product list edit screen for the
 * currently selected category. It reads the selected tag from the category adapter. That tag, the
 * original category list and the current sell status go into the intent extras.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

/**
 * 菜单分类点击事件，进入当前分类的商品编辑页
 */
final class ExFoodCategoryClickListener implements View.OnClickListener {
    final ExFoodActivity activity;

    ExFoodCategoryClickListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onClick(View view) {
        // When the adapter's tag list is null or empty, the handler shows a toast and opens
        // nothing.
        if (activity.mCategoryAdapter.getTags() == null || activity.mCategoryAdapter.getTags().size() == 0) {
            activity.showToast("没有分类列表...");
            return;
        }
        WmProductTagVo categeryObject = activity.mCategoryAdapter.selectedTag;

        // If no tag is selected, the click does nothing.
        if (categeryObject != null && (categeryObject instanceof WmProductTagVo)) {
            Intent intent = new Intent();
            intent.setClass(activity, ExFoodListEditActivity.class);

            Bundle bundle = new Bundle();
            WmProductTagVo wmproducttagvo = categeryObject;
            bundle.putParcelable("extra_food_category", wmproducttagvo);
            // The list passed is mFoodCategoriesOrign held by the screen, not the adapter's tag
            // list.
            bundle.putParcelableArrayList("extra_food_category_list", activity.mFoodCategoriesOrign);
            bundle.putInt("status_product", activity.sellStatus);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}
