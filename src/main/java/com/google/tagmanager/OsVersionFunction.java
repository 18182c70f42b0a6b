/*
 * Returns Build.VERSION.RELEASE, the user-visible Android release string, wrapped by es.a on every
 * call; the args map is never read. Unlike LanguageFunction there is no null check before
 * wrapping.
 */
package com.google.tagmanager;

import android.os.Build;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem;

import java.util.Map;

final class OsVersionFunction extends as
{
  private static final String NAME = FunctionType.OS_VERSION.toString();

  public OsVersionFunction()
  {
    super(NAME);
  }

  @Override
  public final TypeSystem.Value a(Map<String, TypeSystem.Value> args)
  {
    return es.a((Object)Build.VERSION.RELEASE);
  }

  @Override
  public final boolean a()
  {
    return true;
  }
}
