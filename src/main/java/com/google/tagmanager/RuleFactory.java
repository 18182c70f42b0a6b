/*
 * Produces a new BlockFactory from a() and a new NoopRuleBuilderFactory from b().
 */
package com.google.tagmanager;

final class RuleFactory
  implements bt
{
  @Override
  public final cy a()
  {
    return new BlockFactory();
  }

  @Override
  public final dm b()
  {
    return new NoopRuleBuilderFactory();
  }
}
