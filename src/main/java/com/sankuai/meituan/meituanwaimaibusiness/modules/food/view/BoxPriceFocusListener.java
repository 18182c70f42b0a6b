/*
 * Normalizes a spec row's box-price field when it loses focus. Empty text becomes "0". Any other
 * text is parsed as a double, rewritten through NumberFormatter and then checked by
 * FoodUtil.validateText with code 14. Gaining focus posts a FocusEditTextTask for the field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

import unnamed.NumberFormatter;

final class BoxPriceFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final FoodFormatView formatView;

    BoxPriceFocusListener(FoodFormatView foodFormatView, EditText editText) {
        this.formatView = foodFormatView;
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(this.editText.getText().toString())) {
                this.editText.setText("0");
            } else {
                try {
                    // Double.valueOf throws NumberFormatException for text such as "1.2.3". That
                    // skips both the rewrite and validateText, and the field is marked with a
                    // format error instead.
                    String formatedPrice = NumberFormatter.format(Double.valueOf(this.editText.getText().toString()).doubleValue());
                    this.editText.setText(formatedPrice);
                    FoodUtil.validateText(this.editText, 14);
                } catch (NumberFormatException e) {
                    this.editText.setError("格式不正确");
                }
            }
        }
        if (hasFocus) {
            this.editText.post(new FocusEditTextTask(this.formatView, this.editText));
        }
    }
}
