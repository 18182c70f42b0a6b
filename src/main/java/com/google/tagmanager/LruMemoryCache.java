/*
 * Wraps an android.util.LruCache whose entry sizes come from the supplied size manager, exposing
 * get as a(K) and put as a(K, V); the annotation targets HONEYCOMB_MR1 and later.
 */
package com.google.tagmanager;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.LruCache;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
final class LruMemoryCache<K, V>
  implements k<K, V>
{
  private LruCache<K, V> cache;

  /**
   * maxSize is counted in the units that sizeManager.sizeOf returns, not in entries.
   */
  LruMemoryCache(int maxSize, CacheFactory.CacheSizeManager<K, V> sizeManager)
  {
    this.cache = new SizingLruCache(this, maxSize, sizeManager);
  }

  @Override
  public final V a(K key)
  {
    return this.cache.get(key);
  }

  @Override
  public final void a(K key, V value)
  {
    this.cache.put(key, value);
  }
}
