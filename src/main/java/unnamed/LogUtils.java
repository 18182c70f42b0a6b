/*
 * Two static helpers. One turns a non-null value under a non-empty key into its string form; the
 * other joins the non-empty strings it receives and checks the tag and the joined text for
 * emptiness.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 日志工具类
 */
public final class LogUtils
{
    @SuppressWarnings("unused")
	public static void logValue(String key, Object value)
    {
        if (TextUtils.isEmpty(key) || value == null)
        {
            return ;
        }

        String str = value.toString();
    }

    @SuppressWarnings("unused")
	public static void logValues(String tag, String... values)
    {
    	String result;
        StringBuilder sb = new StringBuilder();
        // Null and empty items are skipped, so "a", null, "", "b" joins to "ab".
        for (String item : values)
        {
            if (TextUtils.isEmpty(item))
            {
                continue;
            }

            sb.append(item);
        }

        result = sb.toString();

        if (TextUtils.isEmpty(tag))
        {
            return ;
        }

        if (TextUtils.isEmpty(result))
        {
            return ;
        }

    }
}
