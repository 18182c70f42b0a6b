/*
 * Wraps a single EditText limited to six digits. The password transformation hides the digits
 * until setPasswordVisibility(true) swaps in HideReturnsTransformationMethod, which shows them as
 * typed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A field for a code of six digits, hidden unless made visible.
 */
public class GridPasswordView extends LinearLayout {
    private final EditText input;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // Number keyboard, without sign or decimal.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter stops input, typed or pasted, at six characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setGravity(Gravity.CENTER);
        input.setTextColor(Color.BLACK);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPassword() {
        // May hold fewer than six digits; the length is not checked here.
        return input.getText().toString();
    }

    public void setPasswordVisibility(boolean visible) {
        input.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
