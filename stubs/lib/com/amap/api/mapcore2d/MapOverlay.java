package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's drawn map item, ordered by its z-index. */
interface MapOverlay {
    float getZIndex();
}
