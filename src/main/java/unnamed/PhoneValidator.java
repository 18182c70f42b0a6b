/*
 * Static helpers; formatSignedAmount builds on formatAmount, which builds on
 * NumberFormatter.format.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Mobile numbers (11 digits starting with 1), money amounts shown as ¥ with at most two
 * decimals, and query parameters added to a URL.
 */
public final class PhoneValidator {
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** The amount (a number or its text) as ¥12.5; text that is no number is shown as it is. */
    public static String formatAmount(Object amount) {
        try {
            return "\u00a5" + NumberFormatter.format(Double.parseDouble(String.valueOf(amount).trim()));
        } catch (NumberFormatException e) {
            // Null reads as the text null, fails to parse and gives an empty string. NaN parses
            // but NumberFormatter rejects it, so NaN is returned as it is.
            return amount == null ? "" : String.valueOf(amount);
        }
    }

    /** An amount taken off the store's income, shown as -¥5. */
    public static String formatSignedAmount(Object amount) {
        String text = formatAmount(amount);
        // A negative amount loses its own minus so the sign is not doubled: -3 gives -¥3, as does
        // 3.
        return text.startsWith("\u00a5") ? "-\u00a5" + text.substring(1).replace("-", "") : text;
    }

    public static String appendQueryParams(String url, Map<String, ?> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are added as the text null; Uri.Builder encodes keys and values.
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
