/*
 * Registers a function under the ADVERTISER_ID type name; evaluating it ignores both the
 * parameters and the stored context and simply returns the result of es.f().
 */
package com.google.tagmanager;

import android.content.Context;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

final class AdvertiserIdMacro extends as {
  private static final String ID = FunctionType.ADVERTISER_ID.toString();

  private final Context context;

  public AdvertiserIdMacro(Context context) {
    super(ID);
    this.context = context;
  }

  @Override
  public boolean a() {
    return true;
  }

  @Override
  public Value a(Map<String, Value> parameters) {
    return es.f();
  }
}
