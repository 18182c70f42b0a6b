/*
 * Reads the device's Settings.Secure "android_id" string through the Context passed to the
 * constructor and returns it wrapped by es.a.
 */
package com.google.tagmanager;

import android.content.Context;
import android.provider.Settings;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem;

import java.util.Map;

final class AdWordsUniqueIdFunction extends as
{
  private static final String NAME = FunctionType.MOBILE_ADWORDS_UNIQUE_ID.toString();
  private final Context context;

  public AdWordsUniqueIdFunction(Context context)
  {
    super(NAME);
    this.context = context;
  }

  @Override
  public final TypeSystem.Value a(Map<String, TypeSystem.Value> args)
  {
    String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    // Settings.Secure.getString returns null when the setting is absent, so that case yields
    // es.f() instead of a wrapped null.
    if (androidId == null)
      return es.f();
    return es.a((Object)androidId);
  }

  @Override
  public final boolean a()
  {
    return true;
  }
}
