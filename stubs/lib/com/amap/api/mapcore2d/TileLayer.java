package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.amap.api.maps2d.model.TileProvider;

/** Stand-in for the 2D map SDK's tile layer: its shown tiles, their source and caches, and its loader. */
final class TileLayer {
    final DiskCacher diskCacher;
    boolean isBaseLayer;
    boolean isVectorLayer;
    boolean diskCacheEnabled;
    boolean visible;
    SyncList<TileCoord> tiles;
    TileProvider tileProvider;
    NetworkCacher networkCacher;
    String diskCacheDir;
    TileCache tileCache;
    TileLoader tileLoader;

    TileLayer(DiskCacher diskCacher) {
        this.diskCacher = diskCacher;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    void clearCache() {
        networkCacher.evictAll();
        tileCache.clear();
    }

    void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        synchronized (tiles) {
            for (TileCoord tile : tiles) {
                Bitmap bitmap = networkCacher.get(tile);
                if (bitmap != null && tile.offset != null) {
                    canvas.drawBitmap(bitmap, tile.offset.x, tile.offset.y, null);
                }
            }
        }
    }
}
