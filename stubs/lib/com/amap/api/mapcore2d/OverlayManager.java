package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's overlay manager: the overlay layer that texts re-sort and leave. */
final class OverlayManager extends MapOverlayImageView {
    void sortOverlays() {
        new OverlaySortTask(this).run();
    }

    void removeOverlay(TextDelegate text) {
        overlays.remove(text);
    }
}
