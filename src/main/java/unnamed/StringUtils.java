/*
 * Small static helpers for TextViews: a null-safe emptiness test, a single compound drawable, and
 * a span that colours part of a text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text helpers: emptiness, a drawable beside a text and a coloured part of a text.
 */
public final class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Puts the drawable at position 1 left, 2 top, 3 right or 4 bottom of the text; -1 removes
     * the drawables.
     */
    public static void setTextDrawable(TextView textView, int drawableRes, int position) {
        Drawable[] drawables = new Drawable[4];
        // A position outside 1 to 4 also leaves all four slots null, so it clears the drawables as
        // -1 does.
        if (drawableRes != -1 && position >= 1 && position <= 4) {
            drawables[position - 1] = textView.getResources().getDrawable(drawableRes);
        }
        // Intrinsic bounds take the drawable's own size, so no setBounds call is needed.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Shows text with its (last) occurrence of part in color; text without part gets part added. */
    public static void setColoredText(TextView textView, String part, String text, int color) {
        String full = text.contains(part) ? text : text + part;
        // For example, part "5" in "a5b5" colours index 3 to 4, and text "abc" with part "!"
        // becomes "abc!" coloured at 3 to 4.
        int start = full.lastIndexOf(part);
        SpannableString spannable = new SpannableString(full);
        spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
