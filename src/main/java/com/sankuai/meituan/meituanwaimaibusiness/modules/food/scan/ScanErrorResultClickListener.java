/*
 * Acts on the scan error screen's two buttons, told apart by view id. One reopens ScanFoodActivity
 * with the same food_tag to scan again; the other opens the food editor through
 * FoodUtil.openEditFood with that tag. Either way the error screen finishes, so Back does not
 * return to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class ScanErrorResultClickListener implements View.OnClickListener {
    final ScanErrorResultActivity activity;

    ScanErrorResultClickListener(ScanErrorResultActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_upc:
                // 扫描页面
                Intent scanIntent = new Intent(activity, ScanFoodActivity.class);
                scanIntent.putExtra("food_tag", activity.mWmProductTagVo);

                activity.startActivity(scanIntent);
                activity.finish();
                break;

            case R.id.create_food:
                FoodUtil.openEditFood(activity, activity.mWmProductTagVo);
                activity.finish();
                break;

            default:
                break;
        }
    }
}
