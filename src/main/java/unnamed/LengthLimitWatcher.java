/*
 * Text watcher that trims an edit text back to a fixed length after each change.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps an edit text to at most maxLength characters by cutting what is typed past it.
 */
public class LengthLimitWatcher extends TextWatcherAdapter {
    private final int maxLength;
    private final EditText editText;

    public LengthLimitWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from s re-enters this method, which then finds the length equal to maxLength
        // and stops. Example: with maxLength 5 and 8 characters, characters 5 to 8 go and the
        // cursor lands at 5.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
        }
    }
}
