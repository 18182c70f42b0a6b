package com.google.tagmanager;

import android.util.LruCache;

// LruCache whose entry sizes are measured by the given size manager.
final class SizingLruCache extends LruCache
{
  final CacheFactory.CacheSizeManager sizeManager;
  final LruMemoryCache owner;

  SizingLruCache(LruMemoryCache owner, int maxSize, CacheFactory.CacheSizeManager sizeManager)
  {
    super(maxSize);
    this.owner = owner;
    this.sizeManager = sizeManager;
  }

  /**
   * LruCache evicts once the sum of these sizes exceeds maxSize. A negative size makes it throw,
   * and an entry's size must not change while it is cached.
   */
  @Override
  protected final int sizeOf(Object key, Object value)
  {
    return this.sizeManager.sizeOf(key, value);
  }
}
