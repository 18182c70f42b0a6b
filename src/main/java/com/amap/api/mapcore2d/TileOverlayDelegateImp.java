/*
 * Wraps one user tile overlay around its own TileLayer and passes drawing, visibility, cache
 * clearing and loader control on to that layer. TileOverlayView holds these wrappers and calls
 * draw in z-index order. The constructor builds the layer's tile list, network cacher, tile cache
 * and loader from the options and the map config. remove detaches the overlay from the view,
 * clears the caches and stops the loader.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.TileProvider;

/**
 * 切片图层的操作类
 */
public final class TileOverlayDelegateImp implements TileOverlayDelegate {
	private TileOverlayView overlayView;
	private String overlayId;
	private TileLayer tileLayer;
	private float zIndex;
	private boolean visible;
	private static int idCounter = 0;

	/**
	 * 构造方法
	 * @param opt 切片图层选项
	 * @param overlayView 切片图层管理器
	 * @param discacher 磁盘缓存器
	 * @param config 地图配置
	 * @param context 上下文
	 */
	public TileOverlayDelegateImp(TileOverlayOptions opt, TileOverlayView overlayView, DiskCacher discacher,
			MapConfig config, Context context) {
		this.overlayView = overlayView;
		tileLayer = new TileLayer(discacher);
		tileLayer.isBaseLayer = false;
		tileLayer.isVectorLayer = false;
		tileLayer.diskCacheEnabled = opt.getDiskCacheEnabled();
		tileLayer.tiles = new SyncList<>();
		TileProvider tileProvider = opt.getTileProvider();
		tileLayer.tileProvider = tileProvider;
		NetworkCacher netCacher = new NetworkCacher(config.cacheConfig.capacity, config.cacheConfig.maxSize, false, 0L, tileLayer);
		tileLayer.networkCacher = netCacher; 	// 赋值给切片图层的网络缓存器
		String path = opt.getDiskCacheDir();
		if (TextUtils.isEmpty(path)) {
			// An empty or missing cache directory turns disk caching off, even when the options
			// enabled it.
			tileLayer.diskCacheEnabled = false;
		}
		tileLayer.diskCacheDir = path;
		tileLayer.tileCache = new TileCache(overlayView.getContext(), false, tileLayer);
		TileLoader tileTask = new TileLoader(config, context, tileLayer);
		tileLayer.tileLoader = tileTask;
		// The layer itself always starts visible; the view checks the overlay's own flag, taken
		// from the options, before drawing.
		tileLayer.setVisible(true);
		visible = opt.isVisible();
		overlayId = getId();
		zIndex = opt.getZIndex();
	}

	@Override
	public final void remove() {
		try {
			overlayView.removeOverlay(this);
			tileLayer.clearCache();
			tileLayer.tileLoader.stop();
		} catch (Throwable e) {
			ExceptionLogger.log(e, "TileOverlayDelegateImp", "remove");
		}

	}

	@Override
	public final void setZIndex(float zIndex) {
		// The view sorts only when an overlay is added, so a changed z-index affects the drawing
		// order once the overlay is added again.
		this.zIndex = zIndex;
	}

	@Override
	public final void draw(Canvas canvas) {
		tileLayer.draw(canvas);
	}

	@Override
	public final void setVisible(boolean visible) {
		this.visible = visible;
		tileLayer.setVisible(visible);
	}

	@Override
	public final void clearCache() {
		try {
			tileLayer.clearCache();
		} catch (Throwable e) {
			ExceptionLogger.log(e, "TileOverlayDelegateImp", "remove");
		}
	}
	@Override
	public final String getId() {
		if (overlayId == null) {
			// The counter is static and shared by all instances: the first overlay gets
			// TileOverlay1 and the next TileOverlay2. Once an id is set it never changes.
			idCounter++;
			overlayId = "TileOverlay" + idCounter;
		}
		return overlayId;
	}

	@Override
	public final float getZIndex() {
		return zIndex;
	}

	@Override
	public final boolean isVisible() {
		return visible;
	}
	@Override
	public final void reload() {
		tileLayer.tileLoader.reload();
	}
	@Override
	public final void resume() {
		tileLayer.tileLoader.start();
	}
	@Override
	public final void pause() {
		tileLayer.tileLoader.stop();
	}
}
