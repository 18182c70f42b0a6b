/*
 * Each of a() through d() returns a brand-new ExpressionNode and e() returns a new RuleFactory, so
 * no instance keeps or shares state.
 */
package com.google.tagmanager;

final class ExpressionNode
  implements ev
{
  @Override
  public final ev a()
  {
    return new ExpressionNode();
  }

  @Override
  public final ev b()
  {
    return new ExpressionNode();
  }

  @Override
  public final ev c()
  {
    return new ExpressionNode();
  }

  @Override
  public final ev d()
  {
    return new ExpressionNode();
  }

  @Override
  public final bt e()
  {
    return new RuleFactory();
  }
}
