/*
 * Implements the CONTAINS comparison, where a value matches when the query occurs anywhere inside
 * it as a case-sensitive substring.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

final class ContainsFunction extends eh {
  private static final String ID = FunctionType.CONTAINS.toString();

  public ContainsFunction() {
    super(ID);
  }

  @Override
  protected boolean a(String value, String query, Map<String, Value> parameters) {
    // An empty query matches every value, because String.contains returns true for the empty
    // string.
    return value.contains(query);
  }
}
