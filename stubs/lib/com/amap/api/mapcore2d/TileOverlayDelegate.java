package com.amap.api.mapcore2d;

import android.graphics.Canvas;

/** Stand-in for the 2D map SDK's tile overlay interface. */
interface TileOverlayDelegate {
    String getId();

    void draw(Canvas canvas);

    void remove();

    void clearCache();

    void setZIndex(float zIndex);

    float getZIndex();

    void setVisible(boolean visible);

    boolean isVisible();

    void reload();

    void resume();

    void pause();
}
