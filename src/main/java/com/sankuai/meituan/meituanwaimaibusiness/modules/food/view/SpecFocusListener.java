/*
 * Validates a spec row's name field and reports its focus to the format view's listener. Gaining
 * focus reports 1 and posts a FocusEditTextTask. Losing focus reports 0, then flags empty text as
 * an error, or clears the error and runs FoodUtil.validateText with code 8.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class SpecFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FoodFormatView formatView;

    SpecFocusListener(FoodFormatView foodFormatView, EditText editText) {
        this.formatView = foodFormatView;
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!(this.formatView.focusListener == null)) {
                this.formatView.focusListener.onFocusChanged(1);
            }
            this.editText.post(new FocusEditTextTask(this.formatView, this.editText));
        } else {
            // The listener hears 0 before validation runs, even when the name turns out to be
            // empty.
            if (!(this.formatView.focusListener == null)) {
                this.formatView.focusListener.onFocusChanged(0);
            }
            if (TextUtils.isEmpty(this.editText.getText().toString())) {
                this.editText.setError("不能为空");
                return;
            }

            this.editText.setError(null);
            FoodUtil.validateText(this.editText, 8);
        }
    }
}
