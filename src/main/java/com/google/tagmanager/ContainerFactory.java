/*
 * Supplies a fresh RuleFactory from a() and a fresh RuntimeFactory from b().
 */
package com.google.tagmanager;

final class ContainerFactory
  implements ap
{
  @Override
  public final bt a()
  {
    return new RuleFactory();
  }

  @Override
  public final af b()
  {
    return new RuntimeFactory();
  }
}
