/*
 * Evaluates several macro and predicate functions on argument maps built through
 * TagManagerFunctionsTest.text and prints their text. It then encodes three rule fields by hand,
 * parses them into a Serving$Rule, rewrites the rule and checks that reparsing gives an equal
 * rule. ANDROID_ID is written first because the unique-id function returns it, as the functions
 * test shows.
 */
package com.google.tagmanager;

import static com.google.tagmanager.TagManagerFunctionsTest.text;

import android.content.Context;
import android.provider.Settings;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.containertag.proto.Serving$Rule;
import com.google.tagmanager.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** Example (README, "Examples"): Tag Manager's macro and predicate functions and a Serving$Rule round trip. */
@RunWith(RobolectricTestRunner.class)
public class TagManagerExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9e107d9d372bb682");
        System.out.println("adwords unique id: " + text(new AdWordsUniqueIdFunction(context)));
        System.out.println("advertiser id (default value): '" + text(new AdvertiserIdMacro(context)) + "'");
        System.out.println("language: " + text(new LanguageFunction()) + ", os version: " + text(new OsVersionFunction()));
        // The evaluator returns the name followed by the parameter map's text, so the line shows
        // sum together with the map holding a=1.
        System.out.println("function call: " + text(new CustomFunctionCall((name, params) -> name + params),
                Key.FUNCTION_CALL_NAME, "sum", Key.ADDITIONAL_PARAMS, Collections.singletonMap("a", 1L)));
        // URL escaping turns the space in "a b" into %20, as in the functions test, and &
        // separates the two items.
        System.out.println("joiner, url: " + text(new JoinerFunction(), Key.ARG0, Arrays.asList("a b", "c&d"), Key.ITEM_SEPARATOR, "&", Key.ESCAPE, "url"));
        System.out.println("joiner, backslash: " + text(new JoinerFunction(), Key.ARG0, Arrays.asList("a,b", "c"), Key.ITEM_SEPARATOR, ",", Key.ESCAPE, "backslash"));
        System.out.println("contains('open order', 'order'): " + text(new ContainsFunction(), Key.ARG0, "open order", Key.ARG1, "order"));
        // Both comparisons are numeric. "9" < "10" is true, although it would be false as text,
        // and 10 against "10.0" counts as equal, so <= is true.
        System.out.println("9 < 10: " + text(new LessThanFunction(), Key.ARG0, "9", Key.ARG1, "10")
                + ", 10 <= 10.0: " + text(new LessEqualsFunction(), Key.ARG0, 10L, Key.ARG1, "10.0"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Three unpacked int32 fields of two bytes each, so getSerializedSize prints 6.
        out.writeInt32(1, 4);
        out.writeInt32(3, 12);
        out.writeInt32(7, 30);
        out.flush();
        Serving$Rule rule = Serving$Rule.parseFrom(bytes.toByteArray());
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        CodedOutputStream rewrite = CodedOutputStream.newInstance(again);
        rule.writeTo(rewrite);
        rewrite.flush();
        System.out.println("rule: positive " + rule.getPositivePredicateList() + ", add tag " + rule.getAddTagList()
                + ", add macro " + rule.getAddMacroList() + "; " + rule.getSerializedSize() + " bytes; round trip equal: "
                + rule.equals(Serving$Rule.parseFrom(again.toByteArray())));
    }
}
