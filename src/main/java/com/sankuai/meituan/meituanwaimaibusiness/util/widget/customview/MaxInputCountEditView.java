/*
 * Builds an EditText and a count TextView in code, stacked vertically. A text watcher calls
 * showCount after every change, so the count stays current. Nothing here limits the input length;
 * the suffix is only shown text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TextWatcherAdapter;

/**
 * A text field with the count of its characters below it, followed by a suffix such as "/140".
 */
public class MaxInputCountEditView extends LinearLayout {
    public final EditText editText;
    private final TextView count;
    /**
     * Empty by default, so the count shows just the number.
     */
    private String countSuffix = "";

    public MaxInputCountEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP);
        editText.setMinLines(4);
        count = new TextView(context);
        count.setTextColor(Color.GRAY);
        count.setGravity(Gravity.END);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(count, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Registered before the first showCount, so every later edit, setText included, updates
        // the count.
        editText.addTextChangedListener(new CountWatcher());
        // At start the count shows 0 plus the current suffix.
        showCount();
    }

    void showCount() {
        // length counts chars. Example: 12 chars with suffix "/140" shows "12/140".
        count.setText(editText.length() + countSuffix);
    }

    public void setCountSuffix(String suffix) {
        countSuffix = suffix;
        // Refreshed at once, so a new suffix does not wait for the next edit.
        showCount();
    }

    public Editable getText() {
        return editText.getText();
    }

    public String getInputText() {
        // Trimmed, so input of only spaces returns an empty string, while the count still includes
        // those spaces.
        return editText.getText().toString().trim();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    final class CountWatcher extends TextWatcherAdapter {
        @Override
        public void afterTextChanged(Editable s) {
            showCount();
        }
    }
}
