/*
 * Base for two-operand numeric comparisons: a() converts both values with es.b, filters out
 * unusable operands, then defers the actual ordering to the subclass's compare.
 */
package com.google.tagmanager;

import com.google.analytics.midtier.proto.containertag.TypeSystem;

import java.util.Map;

abstract class ComparisonFunction extends cp
{
  public ComparisonFunction(String name)
  {
    super(name);
  }

  /**
   * Subclasses only see operands that have already passed the es.d() reference check below.
   */
  protected abstract boolean compare(er first, er second);

  // Both values must convert to numbers; otherwise the comparison is false.
  @Override
  protected final boolean a(TypeSystem.Value firstValue, TypeSystem.Value secondValue, Map<String, TypeSystem.Value> args)
  {
    er first = es.b(firstValue);
    er second = es.b(secondValue);
    // The check is by reference, and either operand matching es.d() returns false before compare
    // runs.
    if ((first == es.d()) || (second == es.d()))
      return false;
    return compare(first, second);
  }
}
