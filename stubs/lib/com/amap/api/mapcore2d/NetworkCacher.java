package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Stand-in for the 2D map SDK's tile memory cache: the last `capacity` tile bitmaps of a layer. */
final class NetworkCacher extends LruCache<TileCoord, Bitmap> {
    NetworkCacher(int capacity, int maxSize, boolean expires, long maxAge, TileLayer layer) {
        super(capacity);
    }
}
