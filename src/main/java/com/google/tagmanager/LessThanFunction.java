/*
 * Passes only when first.a(second) is strictly negative, so equal operands give false, unlike
 * LessEqualsFunction.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;

final class LessThanFunction extends ComparisonFunction
{
  private static final String NAME = FunctionType.LESS_THAN.toString();

  public LessThanFunction()
  {
    super(NAME);
  }

  @Override
  protected final boolean compare(er first, er second)
  {
    return first.a(second) < 0;
  }
}
