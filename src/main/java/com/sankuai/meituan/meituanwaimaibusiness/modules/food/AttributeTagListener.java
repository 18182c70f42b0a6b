/*
 * Reacts to stage changes reported by the attribute view by switching the suggestion list between
 * three states and copying the state into the activity's mTagViewShowStatus. State 0 hides the
 * list. State 1 shows every known name from the activity's mList and greys out names already
 * entered. State 2 loads the values stored in mTagMap for the typed name and greys out values
 * already entered for that attribute. Any other state changes nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodAttrTagFlowLayout;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.OnAttributeChangeListener;

import java.util.ArrayList;
import java.util.List;

final class AttributeTagListener implements OnAttributeChangeListener {
    final EditFoodAttributesActivity activity;

    AttributeTagListener(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    /**
     * Looks for a key equal to s and loads that key's values; if no key matches, setItems is not
     * called and the adapter keeps whatever items it showed before.
     */
    private void showTagsForKey(final String s) {
        for (final String next : activity.mTagMap.keySet()) {
            if (next.equals(s)) {
                activity.mNormalTextViewHolder.setItems(activity.mTagMap.get(next));
            }
        }
    }

    private void showSubAttrsFor(final String s) {
		/*
		 * 当处于输入属性值的阶段时，查询该属性已经填写的属性值，并将其标签置灰
		 */
        boolean found = false;
        for (WmProductSpuAttrVo vo : activity.mLlFoodAttributeView.collectAttrVos()) {
            if (vo.name.equals(s)) {
                final List<String> list = FoodAttrTagFlowLayout.extractValues(vo.wmProductSpuSubAttrVos);
                activity.mNormalTextViewHolder.setDisabledItems(list);
                found = true;
                break;
            }
        }
        // With no attribute of that name, the disabled list is emptied so that greying from
        // another attribute does not carry over.
        if (!found) {
            activity.mNormalTextViewHolder.setDisabledItems(new ArrayList<String>());
        }
    }

    @Override
    public final void onAttributeChanged(final int mTagViewShowStatus, final String s) {
        if (mTagViewShowStatus == 0) {
            activity.mRcvTag.setVisibility(View.GONE);
            activity.mTagViewShowStatus = 0;
        } else if (mTagViewShowStatus == 1) {
            activity.mTagViewShowStatus = 1;
            activity.mRcvTag.setVisibility(View.VISIBLE);
			/*
			 * 当处于输入属性名称阶段时，将已输入的属性名称加到mNormalTextViewHolder中将其置灰
			 */
            List<WmProductSpuAttrVo> subAttrVos = activity.mLlFoodAttributeView.collectAttrVos();
            ArrayList<String> arrayList = new ArrayList<>();
            for (WmProductSpuAttrVo subAttrVo : subAttrVos) {
                arrayList.add(subAttrVo.name);
                // This runs on every pass with the growing list, so after the loop the adapter
                // holds every entered name; with no attributes entered it never runs and the
                // previous disabled items stay.
                activity.mNormalTextViewHolder.setDisabledItems(arrayList);
            }
            // 将全部的属性名称加到mNormalTextViewHolder中来显示（当前可供选择的属性名称）
            activity.mNormalTextViewHolder.setItems(activity.mList);
        } else if (mTagViewShowStatus == 2) {
            activity.mTagViewShowStatus = 2;
            // The list is visible only when the typed name is one of the names in mList, but the
            // disabled items and tags below are updated either way.
            if (activity.mList.contains(s)) {
                activity.mRcvTag.setVisibility(View.VISIBLE);
            } else {
                activity.mRcvTag.setVisibility(View.GONE);
            }
            showSubAttrsFor(s);
            showTagsForKey(s);
        }
    }
}
