/*
 * Checks a spec row's price field when it loses focus. Empty text is marked with an error. Text
 * that parses as a double is rewritten through NumberFormatter and checked by
 * FoodUtil.validateText with code 11. Text that cannot be parsed gets a format error. Gaining
 * focus posts a FocusEditTextTask.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

import unnamed.NumberFormatter;

final class PriceFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FoodFormatView formatView;

    PriceFocusListener(FoodFormatView foodFormatView, EditText editText) {
        this.formatView = foodFormatView;
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.editText.post(new FocusEditTextTask(this.formatView, this.editText));
        } else if (TextUtils.isEmpty(this.editText.getText().toString())) {
            this.editText.setError("不能为空");
        } else {
            String formatedPrice;
            try {
                formatedPrice = NumberFormatter.format(Double.valueOf(this.editText.getText().toString()).doubleValue());
            } catch (NumberFormatException e) {
                this.editText.setError("格式不正确");
                // Returning here keeps the bad text in the field and skips validateText.
                return;
            }
            this.editText.setText(formatedPrice);
            FoodUtil.validateText(this.editText, 11);
        }
    }
}
