/*
 * Save action for the attributes screen. It collects every attribute from the attribute view and
 * checks them in order. On the first problem it shows one toast and stays on the screen. Otherwise
 * it returns the list as the food_attributes_list extra with RESULT_OK and finishes the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.ToastUtil;

final class SaveAttributesMenuListener implements MenuItem.OnMenuItemClickListener {
    final EditFoodAttributesActivity activity;

    SaveAttributesMenuListener(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The cast lets the list be handed to putExtra as a Serializable; it throws if
        // collectAttrVos returns a List that is not an ArrayList.
        final ArrayList<WmProductSpuAttrVo> subAttrVos = (ArrayList<WmProductSpuAttrVo>) activity.mLlFoodAttributeView.collectAttrVos();
        final Set<String> set = new HashSet<>();
        final Iterator<WmProductSpuAttrVo> iterator = subAttrVos.iterator();

        boolean haveBlankAttributeName = false;

        // Each attribute is checked in this order: empty name, no values, repeated name. For
        // example, with attributes [A, A] that both have values, the second A passes the first two
        // checks and fails on set.add.
        while (iterator.hasNext()) {
            final WmProductSpuAttrVo next = iterator.next();
            if (TextUtils.isEmpty(next.name)) {
                ToastUtil.show(activity, R.string.food_attr_name_empty);
                haveBlankAttributeName = true;
                break;
            }

            if (next.wmProductSpuSubAttrVos == null || next.wmProductSpuSubAttrVos.size() <= 0) {
                ToastUtil.show(activity, R.string.food_attr_value_empty);
                haveBlankAttributeName = true;
                break;
            }

            if (!set.add(next.name)) {
                ToastUtil.show(activity, R.string.food_attr_name_repeat);
                haveBlankAttributeName = true;
                break;
            }
        }
        // The flag covers all three failures, not only blank names; returning true consumes the
        // click without finishing.
        if (haveBlankAttributeName) {
            return true;
        }


        final Intent intent = new Intent();
        intent.putExtra("food_attributes_list", subAttrVos);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return true;
    }
}
