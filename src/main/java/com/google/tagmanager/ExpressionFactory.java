/*
 * Creates a new ExpressionNode each time a() is called, with no shared state.
 */
package com.google.tagmanager;

final class ExpressionFactory
  implements da
{
  @Override
  public final ev a()
  {
    return new ExpressionNode();
  }
}
