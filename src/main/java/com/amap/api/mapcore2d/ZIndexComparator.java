/*
 * Orders tile overlays by ascending z-index for sorting. A null argument, or an exception while
 * reading a z-index, makes the pair compare equal, and equal values return 0.
 */
package com.amap.api.mapcore2d;

import java.util.Comparator;

/**
 * 切片图层按z轴的比较 能够按照从小到大的顺序排列
 */
final class ZIndexComparator implements Comparator<Object> {
	final TileOverlayView overlayView;

	ZIndexComparator(TileOverlayView overlayView) { 
		this.overlayView = overlayView;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		TileOverlayDelegate o01 = (TileOverlayDelegate) o1;
		TileOverlayDelegate o2t = (TileOverlayDelegate) o2;
		if (o01 == null || o2t == null) {
			return 0;
		}
		int ret = 0;
		try {
			if (o01.getZIndex() > o2t.getZIndex()) {
				ret = 1;
			} else if (o01.getZIndex() < o2t.getZIndex()) {
				ret = -1;
			}
		} catch (Exception e) {
			ExceptionLogger.log(e, "TileOverlayView", "compare");
		}
		return ret;
	}
}
