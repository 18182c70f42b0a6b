/*
 * Save action for the format screen. It stops without a message if the format view reports errors,
 * and shows a toast if isRepeatFormat finds a repeat. Otherwise it returns getSkus as the
 * food_format_list extra with RESULT_OK and finishes the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import java.util.ArrayList;

import unnamed.ToastUtil;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class SaveFormatMenuListener implements MenuItem.OnMenuItemClickListener {
    final EditFoodFormatActivity activity;

    SaveFormatMenuListener(EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (activity.mFoodFormatView.hasErrors()) {
            return true;
        }
        if (activity.isRepeatFormat()) {
            ToastUtil.show(this.activity, R.string.food_spec_repeat);
            return true;
        }
        // The raw cast lets the list go to putExtra as a Serializable; it throws if getSkus
        // returns a List that is not an ArrayList.
        ArrayList list = (ArrayList) activity.mFoodFormatView.getSkus();
        Intent intent = new Intent();
        intent.putExtra("food_format_list", list);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return true;
    }
}
