package com.amap.api.mapcore2d;

import android.content.Context;

import java.io.File;

/** Stand-in for the 2D map SDK's tile disk cache: one file per tile under the layer's cache folder. */
final class TileCache {
    private final File dir;
    private final TileLayer layer;

    TileCache(Context context, boolean isBaseLayer, TileLayer layer) {
        this.layer = layer;
        this.dir = layer.diskCacheDir != null ? new File(layer.diskCacheDir) : new File(context.getCacheDir(), "tiles");
    }

    byte[] get(TileCoord tile) {
        return layer.diskCacher.read(new File(dir, tile.toString()));
    }

    void put(TileCoord tile, byte[] data) {
        layer.diskCacher.write(new File(dir, tile.toString()), data);
    }

    void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
