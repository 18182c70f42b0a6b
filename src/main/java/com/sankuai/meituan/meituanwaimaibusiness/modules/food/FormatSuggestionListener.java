/*
 * Handles a tap on a format suggestion: it records an analytics event, adds the text to the
 * activity's mList, writes it into the focused EditText of the format view if there is one, and
 * hides the keyboard.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;
import android.widget.EditText;

import unnamed.Analytics;
import unnamed.Logger;

final class FormatSuggestionListener implements StringSelectListener {
    final EditFoodFormatActivity activity;

    FormatSuggestionListener(EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final void onStringSelected(String string) {
        Analytics.logEvent(this.activity, "30000198", "click_food_suggestion");
        Logger.log("NormalTextViewHolder", "onClick-->  " + string);
        // Added before the focus check, so the text is recorded even when no EditText receives it;
        // duplicates are not filtered here.
        activity.mList.add(string);
        View focus = activity.mFoodFormatView.findFocus();
        if (focus instanceof EditText) {
            ((EditText) focus).setText(string);
        }
        activity.hideSoftKeyboard();
    }
}
