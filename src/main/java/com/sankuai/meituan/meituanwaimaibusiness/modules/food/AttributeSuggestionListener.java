/*
 * Handles a tap on a suggestion tag in the attributes screen: it logs the text, records an
 * analytics event, writes the text into the focused EditText of the attribute view and then hides
 * the soft keyboard.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;
import android.widget.EditText;

import unnamed.Analytics;
import unnamed.Logger;

final class AttributeSuggestionListener implements StringSelectListener {
    final EditFoodAttributesActivity activity;

    AttributeSuggestionListener(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    @Override
    public final void onStringSelected(String string) {
        Logger.log("NormalTextViewHolder", "onClick-->  " + string);
        Analytics.logEvent(this.activity, "30000198", "click_food_suggestion");
        final View focus = this.activity.mLlFoodAttributeView.findFocus();
        // findFocus can return null or a non-text view, and instanceof rejects both; the text is
        // dropped then, but the keyboard still hides.
        if (focus instanceof EditText) {
            ((EditText) focus).setText(string);
        }
        this.activity.hideSoftKeyboard();
    }
}
