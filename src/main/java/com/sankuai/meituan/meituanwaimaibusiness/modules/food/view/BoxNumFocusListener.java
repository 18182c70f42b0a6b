/*
 * Normalizes a spec row's box-count field. On losing focus, an empty field is filled with "1", and
 * any other text is checked by FoodUtil.validateText with code 13. On gaining focus, a
 * FocusEditTextTask for this field is posted.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class BoxNumFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FoodFormatView formatView;

    BoxNumFocusListener(FoodFormatView foodFormatView, EditText editText) {
        this.formatView = foodFormatView;
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(this.editText.getText().toString())) {
                this.editText.setText("1");
            } else {
                FoodUtil.validateText(this.editText, 13);
            }
        }
        if (hasFocus) {
            // post queues the task on the UI thread, so it runs after the current focus change has
            // been dispatched.
            this.editText.post(new FocusEditTextTask(this.formatView, this.editText));
        }
    }
}
