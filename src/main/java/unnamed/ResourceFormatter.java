/*
 * Puts one of six fixed words, picked by kind, into a format pattern given directly or read from a
 * string resource.
 */
package unnamed;

import android.content.Context;

/**
 * Fills the word of a kind into a text's %1$s: 0 and 4 goods, 1 sending, 2 goods received by the
 * customer (as in cash on delivery), 3 the box, 5 delivery.
 */
public final class ResourceFormatter {
    private static final String[] WORDS = {"\u5546\u54c1", "\u53d1\u9001", "\u8d27", "\u9910\u76d2", "\u5546\u54c1", "\u914d\u9001"};

    public static String format(String pattern, int kind) {
        // A kind outside 0..5, such as -1 or 6, fills in an empty string. String.format ignores
        // extra arguments, so a pattern with no placeholder comes back unchanged.
        return String.format(pattern, kind >= 0 && kind < WORDS.length ? WORDS[kind] : "");
    }

    public static String getString(Context context, int resId, int kind) {
        return format(context.getString(resId), kind);
    }
}
