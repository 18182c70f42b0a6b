/*
 * getImageLoader builds one ImageLoader with a fresh BitmapCache. It builds both again whenever
 * RequestManager's queue has been replaced, for example after init runs again, and the old cache's
 * bitmaps are dropped then.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.volley;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

/**
 * The app's image loader on its request queue, keeping recent bitmaps (up to 4 MB) in memory.
 */
public final class ImageLoaders {
    private static RequestQueue queue;
    private static ImageLoader imageLoader;

    /**
     * Synchronized so that two threads cannot build two loaders for the same queue.
     */
    public static synchronized ImageLoader getImageLoader() {
        RequestQueue current = RequestManager.getInstance().getRequestQueue();
        if (imageLoader == null || queue != current) {
            queue = current;
            imageLoader = new ImageLoader(current, new BitmapCache());
        }
        return imageLoader;
    }

    static final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            // The limit is in bytes because sizeOf counts each bitmap's bytes: 4 * 1024 * 1024 =
            // 4,194,304.
            super(4 * 1024 * 1024);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // A 100 x 100 ARGB_8888 bitmap counts 40,000 bytes, so about 104 of them fit before
            // the least recently used are evicted.
            return bitmap.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
