package com.amap.api.mapcore2d;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the 2D map SDK's overlay layer: its overlays and their z-index order. */
class MapOverlayImageView {
    final List<MapOverlay> overlays = new CopyOnWriteArrayList<>();
    final Comparator<Object> comparator = (a, b) -> Float.compare(((MapOverlay) a).getZIndex(), ((MapOverlay) b).getZIndex());
}
