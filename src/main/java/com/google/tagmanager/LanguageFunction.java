/*
 * Reports the default Locale's language code in lower case as a function value, or es.f() when the
 * locale or its language is null.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem;

import java.util.Locale;
import java.util.Map;

final class LanguageFunction extends as
{
  private static final String NAME = FunctionType.LANGUAGE.toString();

  public LanguageFunction()
  {
    super(NAME);
  }

  @Override
  public final TypeSystem.Value a(Map<String, TypeSystem.Value> args)
  {
    Locale locale = Locale.getDefault();
    if (locale == null)
      return es.f();
    String language = locale.getLanguage();
    if (language == null)
      return es.f();
    // toLowerCase() without an argument lowercases using the default locale's rules.
    return es.a((Object)language.toLowerCase());
  }

  @Override
  public final boolean a()
  {
    return false;
  }
}
