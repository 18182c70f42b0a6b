package com.google.tagmanager;

/** Stand-in for Tag Manager's cache interface: a(key) reads, a(key, value) stores. */
interface k<K, V> {
    V a(K key);

    void a(K key, V value);
}
