/*
 * Passes when first.a(second) returns zero or less; ComparisonFunction has already rejected
 * operands equal to es.d().
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;

final class LessEqualsFunction extends ComparisonFunction
{
  private static final String NAME = FunctionType.LESS_EQUALS.toString();

  public LessEqualsFunction()
  {
    super(NAME);
  }

  @Override
  protected final boolean compare(er first, er second)
  {
    return first.a(second) <= 0;
  }
}
