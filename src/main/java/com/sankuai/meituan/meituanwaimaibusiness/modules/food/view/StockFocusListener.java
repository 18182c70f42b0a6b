/*
 * Checks a spec row's stock field when it loses focus. Empty text gets an error. Otherwise the
 * error is cleared and FoodUtil.validateText runs with code 12, and any NumberFormatException from
 * it is printed rather than propagated. Gaining focus posts a FocusEditTextTask.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class StockFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FoodFormatView formatView;

    StockFocusListener(FoodFormatView foodFormatView, EditText editText) {
        this.formatView = foodFormatView;
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.editText.post(new FocusEditTextTask(this.formatView, this.editText));
        } else if (TextUtils.isEmpty(this.editText.getText().toString())) {
            this.editText.setError("不能为空");
        } else {
            this.editText.setError(null);
            try {
                FoodUtil.validateText(this.editText, 12);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
