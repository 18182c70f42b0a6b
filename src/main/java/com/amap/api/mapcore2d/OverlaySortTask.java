/*
 * Re-sorts the owner's overlay list in place by the owner's comparator: it copies the list to an
 * array, sorts the array, then clears the list and refills it, and any error is reported rather
 * than thrown.
 */
package com.amap.api.mapcore2d;

import java.util.Arrays;

/**
 * 按比较器对覆盖物重新排序的任务
 */
final class OverlaySortTask implements Runnable {
	final MapOverlayImageView owner;
	OverlaySortTask(MapOverlayImageView owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		synchronized(this){
			try {
				Object[] items = owner.overlays.toArray();
				Arrays.sort(items, owner.comparator);  
				owner.overlays.clear();
				for (Object item : items) {  
					owner.overlays.add((MapOverlay) item);  
			    }
			} catch (Throwable e) {
				ErrorReporter.report(e, "MapOverlayImageView", "changeOverlayIndex");
			}
		}
	}
}
