/*
 * Keeps the attribute editor's layout in step with the soft keyboard. When the keyboard opens, the
 * add-new row hides, and the tag list appears if the focused EditText already holds text equal to
 * a key of mTagMap. When it closes, the add-new row returns, the tag list hides and focus moves to
 * mTvAddAttr.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;
import android.widget.EditText;

import java.util.Iterator;

import unnamed.Logger;
import unnamed.SoftKeyboardStateListener;

final class AttributesKeyboardListener implements SoftKeyboardStateListener {
    final EditFoodAttributesActivity activity;

    AttributesKeyboardListener(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    @Override
    public final void onKeyboardOpened() {
        Logger.log("initKeybordListener keyboard opned");
        this.activity.mLlAddNew.setVisibility(View.GONE);
        final View focus = this.activity.mLlFoodAttributeView.findFocus();
        // mTagMap can still be null here, so it is checked before iterating; on open the list is
        // only ever shown, never hidden.
        if (focus != null && this.activity.mTagMap != null && focus instanceof EditText) {
            EditText editText = (EditText) focus;
            final String text = editText.getText().toString();
            final Iterator<String> iterator = this.activity.mTagMap.keySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(text)) {
                    this.activity.mRcvTag.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onKeyboardClosed() {
        Logger.log("initKeybordListener keyboard closed");
        this.activity.mLlAddNew.setVisibility(View.VISIBLE);
        this.activity.mRcvTag.setVisibility(View.GONE);
        this.activity.mTvAddAttr.requestFocus();
    }
}
