/*
 * Like RuleFactory, a() gives a new BlockFactory and b() a new NoopRuleBuilderFactory.
 */
package com.google.tagmanager;

final class RuntimeFactory
  implements af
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
