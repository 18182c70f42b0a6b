/*
 * Both a() and b() return a separate new ContainerFactory on every call.
 */
package com.google.tagmanager;

final class ContainerFactoryProvider
  implements aq
{
  @Override
  public final ap a()
  {
    return new ContainerFactory();
  }

  @Override
  public final ap b()
  {
    return new ContainerFactory();
  }
}
