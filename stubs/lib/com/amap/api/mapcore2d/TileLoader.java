package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.amap.api.maps2d.model.Tile;
import com.amap.api.maps2d.model.TileProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D map SDK's tile loader: queues the tiles that the map shows in a TileBatchQueue
 * and loads them on a ThreadPool from the disk cache or the layer's TileProvider into memory.
 * A tile's status is 0 while queued, 1 once loaded and -1 when it has no image.
 */
final class TileLoader implements Runnable {
    private static final int TILE_SIZE = 256;
    private final MapConfig config;
    private final TileLayer layer;
    private TileBatchQueue queue;
    private ThreadPool pool;

    TileLoader(MapConfig config, Context context, TileLayer layer) {
        this.config = config;
        this.layer = layer;
    }

    synchronized void start() {
        if (pool != null) {
            return;
        }
        queue = new TileBatchQueue();
        pool = new ThreadPool(2, this, this);
        reload();
        pool.start();
    }

    synchronized void stop() {
        if (pool != null) {
            queue.cancel();
            pool.stop();
            pool = null;
        }
    }

    // Lays out the tiles that cover the map view and queues those not in memory.
    synchronized void reload() {
        if (queue == null) {
            return;
        }
        MapViewDelegate map = config.map.mapCore;
        double left = map.worldX(map.centerLon) - map.getMapWidth() / 2.0;
        double top = map.worldY(map.centerLat) - map.getMapHeight() / 2.0;
        int count = 1 << map.zoom;
        List<TileCoord> shown = new ArrayList<>();
        List<TileCoord> missing = new ArrayList<>();
        for (int y = Math.max(0, (int) Math.floor(top / TILE_SIZE)); y < count && y * TILE_SIZE < top + map.getMapHeight(); y++) {
            for (int x = Math.max(0, (int) Math.floor(left / TILE_SIZE)); x < count && x * TILE_SIZE < left + map.getMapWidth(); x++) {
                TileCoord tile = new TileCoord(x, y, map.zoom, 0);
                tile.offset = new PointF((float) (x * TILE_SIZE - left), (float) (y * TILE_SIZE - top));
                shown.add(tile);
                if (layer.networkCacher.get(tile) == null) {
                    missing.add(tile);
                }
            }
        }
        synchronized (layer.tiles) {
            layer.tiles.clear();
            layer.tiles.addAll(shown);
        }
        queue.updateItems(missing, true);
    }

    @Override
    public void run() {
        TileBatchQueue taken = queue;
        for (List<TileCoord> batch; (batch = taken.takeBatch(4, true)) != null; ) {
            for (TileCoord tile : batch) {
                load(tile);
            }
        }
    }

    private void load(TileCoord tile) {
        byte[] data = layer.diskCacheEnabled ? layer.tileCache.get(tile) : null;
        if (data == null) {
            Tile image = layer.tileProvider.getTile(tile.tileX, tile.tileY, tile.zoom);
            data = image == null || image == TileProvider.NO_TILE ? null : image.data;
            if (data != null && layer.diskCacheEnabled) {
                layer.tileCache.put(tile, data);
            }
        }
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            tile.status = -1;
            return;
        }
        layer.networkCacher.put(tile, bitmap);
        tile.loaded = true;
        tile.status = 1;
        config.map.postInvalidate();
    }
}
