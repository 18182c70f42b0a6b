/*
 * Returns a new NoopResolvedRuleBuilder from every call to a().
 */
package com.google.tagmanager;

final class NoopRuleBuilderFactory
  implements dm
{
  @Override
  public final db a()
  {
    return new NoopResolvedRuleBuilder();
  }
}
