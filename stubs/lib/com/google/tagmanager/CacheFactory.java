package com.google.tagmanager;

/** Stand-in for Tag Manager's cache factory: how a cache measures an entry. */
final class CacheFactory {
    interface CacheSizeManager<K, V> {
        int sizeOf(K key, V value);
    }
}
