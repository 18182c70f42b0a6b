/*
 * Unit tests for the macro, custom-call, joiner and predicate functions. Each is called through
 * a() on a map of string keys to Value built by args. text runs a function and passes its result
 * through es.a so the tests can compare plain text. Cases asserted to be the very object es.f()
 * are the inputs that produce no ordinary result.
 */
package com.google.tagmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TagManagerFunctionsTest {
    /**
     * Takes alternating keys and values. Keys go in by toString, so Key constants and strings both
     * work, and an odd count throws on the missing last value.
     */
    static Map<String, Value> args(Object... keysAndValues) {
        Map<String, Value> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put(keysAndValues[i].toString(), es.a(keysAndValues[i + 1]));
        }
        return args;
    }

    static String text(as function, Object... keysAndValues) {
        return es.a(function.a(args(keysAndValues)));
    }

    @Test
    public void macrosReadTheDeviceAndTheCustomEvaluator() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c");
        assertEquals("4f2a9c", text(new AdWordsUniqueIdFunction(context)));
        assertSame(es.f(), new AdvertiserIdMacro(context).a(args()));
        assertEquals(Build.VERSION.RELEASE, text(new OsVersionFunction()));
        // The default locale is JVM-wide, so it is swapped for Germany and then put back.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        assertEquals("de", text(new LanguageFunction()));
        Locale.setDefault(before);

        CustomFunctionCall call = new CustomFunctionCall((name, params) -> {
            if (params.isEmpty()) {
                throw new IllegalStateException("no parameters");
            }
            return name + ":" + params.get("n");
        });
        Map<String, Object> params = new HashMap<>();
        params.put("n", 3L);
        assertEquals("total:3", text(call, Key.FUNCTION_CALL_NAME, "total", Key.ADDITIONAL_PARAMS, params));
        // Without ADDITIONAL_PARAMS, or with a string where a map is expected, a() returns es.f().
        // No exception reaches the test even though this evaluator throws on an empty map.
        assertSame(es.f(), call.a(args(Key.FUNCTION_CALL_NAME, "total")));
        assertSame(es.f(), call.a(args(Key.FUNCTION_CALL_NAME, "total", Key.ADDITIONAL_PARAMS, "n=3")));
    }

    @Test
    public void joinerJoinsListsAndMapsWithTheirEscaping() {
        JoinerFunction joiner = new JoinerFunction();
        // Backslash escaping prefixes the separator and the backslash itself: "b,c" becomes b\,c
        // and "d\" becomes d\\.
        assertEquals("a,b\\,c,d\\\\", text(joiner, Key.ARG0, Arrays.asList("a", "b,c", "d\\"), Key.ITEM_SEPARATOR, ",", Key.ESCAPE, "backslash"));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("q", "café au lait");
        map.put("n", 2L);
        assertEquals("q=caf%C3%A9%20au%20lait&n=2", text(joiner, Key.ARG0, map, Key.ITEM_SEPARATOR, "&", Key.ESCAPE, "url"));
        // With no separator given, the items are joined with nothing between them.
        assertEquals("x=1y=2", text(joiner, Key.ARG0, Arrays.asList("x=1", "y=2")));
        // The html escape and an empty argument map both give es.f().
        assertSame(es.f(), joiner.a(args(Key.ARG0, "x", Key.ESCAPE, "html")));
        assertSame(es.f(), joiner.a(args()));
    }

    @Test
    public void predicatesCompareNumbersAndStrings() {
        assertEquals("true", text(new ContainsFunction(), Key.ARG0, "merchant order", Key.ARG1, "order"));
        assertEquals("false", text(new ContainsFunction(), Key.ARG0, "merchant order", Key.ARG1, "Order"));
        assertEquals("true", text(new LessThanFunction(), Key.ARG0, "9", Key.ARG1, 10L));
        // "10" and "10.0" compare as equal numbers, so < is false and <= is true. <= with the
        // non-number "ten" is false, and so is a call missing ARG1.
        assertEquals("false", text(new LessThanFunction(), Key.ARG0, "10", Key.ARG1, "10.0"));
        assertEquals("true", text(new LessEqualsFunction(), Key.ARG0, "10", Key.ARG1, "10.0"));
        assertEquals("false", text(new LessEqualsFunction(), Key.ARG0, "ten", Key.ARG1, "11"));
        assertEquals("false", text(new LessEqualsFunction(), Key.ARG0, "1"));
    }
}
