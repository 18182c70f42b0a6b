/*
 * Runnable that moves an EditText's cursor to the end of its text once focus has arrived; for
 * example, a text of length 5 gets selection 5.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.widget.EditText;

/**
 * Puts the cursor at the end of a spec field that has just gained focus.
 */
final class FocusEditTextTask implements Runnable {
    final FoodFormatView formatView;
    final EditText editText;

    FocusEditTextTask(FoodFormatView formatView, EditText editText) {
        this.formatView = formatView;
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.setSelection(editText.getText().length());
    }
}
