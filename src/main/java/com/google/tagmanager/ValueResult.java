/*
 * Immutable pair of a value and a flag telling whether it was served from cache; both are fixed at
 * construction.
 */
package com.google.tagmanager;

final class ValueResult<T>
{
  private final T value;
  private final boolean fromCache;

  ValueResult(T value, boolean fromCache)
  {
    this.value = value;
    this.fromCache = fromCache;
  }

  public final T getValue()
  {
    return this.value;
  }

  public final boolean isFromCache()
  {
    return this.fromCache;
  }
}
