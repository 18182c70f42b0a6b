/*
 * Hands out a new ExpressionFactory on each call to a().
 */
package com.google.tagmanager;

final class BlockFactory
  implements cy
{
  @Override
  public final da a()
  {
    return new ExpressionFactory();
  }
}
