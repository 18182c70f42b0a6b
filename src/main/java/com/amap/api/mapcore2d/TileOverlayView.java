/*
 * Holds tile overlays in ascending z-index order and passes drawing and lifecycle calls on to
 * them. The copy-on-write list lets the loops here run over a snapshot while overlays are added or
 * removed, for example by remove inside destroyOverlays. drawOverlays paints visible overlays
 * first to last, so overlays with higher z-indices end up on top.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 切片图层管理器
 */
final class TileOverlayView extends View {
	private CopyOnWriteArrayList<TileOverlayDelegate> overlays = new CopyOnWriteArrayList<TileOverlayDelegate>();
	CopyOnWriteArrayList<Integer> overlayIndices;
	private MapDelegate mapContext;
	private ZIndexComparator comparator = new ZIndexComparator(this);

	/**
	 * 构造方法
	 * @param context 上下文
	 * @param mapContext 地图
	 */
	public TileOverlayView(Context context, MapDelegate mapContext) {
		super(context);
		overlayIndices = new CopyOnWriteArrayList<Integer>();
		this.mapContext = mapContext;
	}

	/**
	 * 绘制可见的图层
	 * @param g 画布
	 */
	protected final void drawOverlays(Canvas g) {
		for (TileOverlayDelegate overlay : overlays) {
			if (overlay.isVisible()) {
				overlay.draw(g);
			}
		}
	}

	/**
	 * 添加图层
	 * @param overlay 图层
	 */
	public final void addOverlay(TileOverlayDelegate overlay) {
		// Removing first keeps an overlay from appearing twice when it is added again.
		removeOverlay(overlay);
		overlays.add(overlay);
		// 按z轴大小排序
		Object[] items = overlays.toArray();
		// The object-array sort is stable, so equal z-indices keep their order and a re-added
		// overlay goes after others with the same value.
		Arrays.sort(items, comparator);
		overlays.clear();
		for (Object item : items) {
			overlays.add((TileOverlayDelegate) item);
		}
	}

	/**
	 * 遍历图层，不执行任何操作。
	 * @param nowait 未使用
	 */
	public final void refreshOverlays(boolean nowait) {
		for (TileOverlayDelegate overlay : overlays) {

		}
	}

	protected final boolean hasOverlays() {
		if (overlays.size() > 0) {
			return true;
		}
		return false;
	}

	public final void destroyOverlays() {
		for (TileOverlayDelegate overlay : overlays) {
			if (overlay != null) {
				overlay.remove();
			}
		}
		// Each remove call also takes that overlay out of this list, and the final clear empties
		// the list in any case.
		overlays.clear();
	}

	public final boolean removeOverlay(TileOverlayDelegate overlay) {
		return overlays.remove(overlay);
	}

	public final void reloadOverlays() {
		for (TileOverlayDelegate overlay : overlays) {
			if (overlay != null) {
				overlay.reload();
			}
		}
	}

	public final void resumeOverlays() {
		for (TileOverlayDelegate overlay : overlays) {
			if (overlay != null) {
				overlay.resume();
			}
		}
	}

	public final void pauseOverlays() {
		for (TileOverlayDelegate overlay : overlays) {
			if (overlay != null) {
				overlay.pause();
			}
		}
	}
}
