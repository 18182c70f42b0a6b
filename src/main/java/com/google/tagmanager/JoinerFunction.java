/*
 * Flattens a list, a map or a single value into one string. a(Map) reads the input under ARG0 plus
 * an optional item separator (default empty), key-value separator (default "=") and escape mode,
 * then walks the input, appending separators between pieces and passing each piece through
 * escapeValue. Backslash mode builds its set of characters to escape from both separators before
 * anything is written, so every piece is escaped against the same set. A missing input or an
 * unknown escape mode returns es.f() instead of a string.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Joins list items or map entries into one string, optionally URL- or backslash-escaping each part.
final class JoinerFunction extends as
{
  private static final String NAME = FunctionType.JOINER.toString();
  private static final String ARG0_KEY = Key.ARG0.toString();
  private static final String ITEM_SEPARATOR_KEY = Key.ITEM_SEPARATOR.toString();
  private static final String KEY_VALUE_SEPARATOR_KEY = Key.KEY_VALUE_SEPARATOR.toString();
  private static final String ESCAPE_KEY = Key.ESCAPE.toString();

  public JoinerFunction()
  {
    super(NAME, ARG0_KEY);
  }

  /**
   * Picks the escape by escapeType: bl.b runs ew.a and falls back to the raw value, after logging,
   * if it throws UnsupportedEncodingException; bl.c does backslash escaping; any other type
   * returns value unchanged. charsToEscape is only read on the bl.c path, which is why callers
   * pass null otherwise.
   */
  private static String escapeValue(String value, int escapeType, Set<Character> charsToEscape)
  {
    if (escapeType == bl.b)
    {
      try
      {
        return ew.a(value);
      }
      catch (UnsupportedEncodingException e)
      {
        TagLog.logError("Joiner: unsupported encoding", e);
        return value;
      }
    }
    if (escapeType != bl.c)
      return value;
    // Backslashes are doubled first, then every separator character is prefixed with a backslash.
    String escaped = value.replace("\\", "\\\\");
    // The caller drops backslash from charsToEscape, so this loop never re-escapes the backslashes
    // just doubled. Example with separators ',' and '=': "a,b\c" becomes "a,b\\c" and then
    // "a\,b\\c".
    Iterator iterator = charsToEscape.iterator();
    String character;
    for (value = escaped; iterator.hasNext(); value = value.replace(character, "\\" + character))
      character = ((Character)iterator.next()).toString();
    return value;
  }

  private void appendEscaped(StringBuilder builder, String value, int escapeType, Set<Character> charsToEscape)
  {
    builder.append(escapeValue(value, escapeType, charsToEscape));
  }

  /**
   * Adds each character of value to the set; repeated characters collapse, and an empty separator
   * adds nothing.
   */
  private static void addChars(Set<Character> chars, String value)
  {
    for (int i = 0; i < value.length(); i++)
      chars.add(Character.valueOf(value.charAt(i)));
  }

  @Override
  public final TypeSystem.Value a(Map<String, TypeSystem.Value> args)
  {
    TypeSystem.Value input = args.get(ARG0_KEY);
    // A missing ARG0 entry ends the call before any separator or escape argument is read.
    if (input == null)
      return es.f();
    TypeSystem.Value itemSeparatorArg = args.get(ITEM_SEPARATOR_KEY);
    String itemSeparator;
    if (itemSeparatorArg != null)
      itemSeparator = es.a(itemSeparatorArg);
    else
      itemSeparator = "";
    TypeSystem.Value keyValueSeparatorArg = args.get(KEY_VALUE_SEPARATOR_KEY);
    String keyValueSeparator;
    if (keyValueSeparatorArg != null)
      keyValueSeparator = es.a(keyValueSeparatorArg);
    else
      keyValueSeparator = "=";
    int escapeType = bl.a;
    TypeSystem.Value escapeArg = args.get(ESCAPE_KEY);
    HashSet<Character> charsToEscape;
    if (escapeArg != null)
    {
      String escape = es.a(escapeArg);
      // Only the exact strings "url" and "backslash" are accepted; anything else logs an error and
      // returns es.f(), so an unrecognised mode never produces partly escaped output.
      if ("url".equals(escape))
      {
        escapeType = bl.b;
        charsToEscape = null;
      }
      else if ("backslash".equals(escape))
      {
        escapeType = bl.c;
        charsToEscape = new HashSet<Character>();
        addChars(charsToEscape, itemSeparator);
        addChars(charsToEscape, keyValueSeparator);
        // escapeValue already doubles backslashes, so leaving backslash in the set would turn each
        // original backslash into four.
        charsToEscape.remove(Character.valueOf('\\'));
      }
      else
      {
        TagLog.logError("Joiner: unsupported escape type: " + escape);
        return es.f();
      }
    }
    else
    {
      charsToEscape = null;
    }
    StringBuilder builder = new StringBuilder();
    // LIST joins items, MAP writes key, separator and value for each index, and any other type is
    // escaped as one piece. Example: a map {a:1, b:2} with item separator "&" and the default
    // key-value separator gives "a=1&b=2".
    switch (input.getType())
    {
    case LIST:
    {
      boolean first = true;
      Iterator iterator = input.getListItemList().iterator();
      while (iterator.hasNext())
      {
        TypeSystem.Value item = (TypeSystem.Value)iterator.next();
        // The first flag keeps a separator from leading the output; an empty list yields an empty
        // string.
        if (!first)
          builder.append(itemSeparator);
        appendEscaped(builder, es.a(item), escapeType, charsToEscape);
        first = false;
      }
      break;
    }
    case MAP:
      // Key i is paired with value i by index rather than by iterating entries.
      for (int i = 0; i < input.getMapKeyCount(); i++)
      {
        if (i > 0)
          builder.append(itemSeparator);
        String key = es.a(input.getMapKey(i));
        String value = es.a(input.getMapValue(i));
        appendEscaped(builder, key, escapeType, charsToEscape);
        // Separators are appended raw; only keys and values go through escaping.
        builder.append(keyValueSeparator);
        appendEscaped(builder, value, escapeType, charsToEscape);
      }
      break;
    default:
      appendEscaped(builder, es.a(input), escapeType, charsToEscape);
      break;
    }
    return es.a((Object)builder.toString());
  }

  @Override
  public final boolean a()
  {
    return true;
  }
}
