package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.os.RemoteException;

/** Stand-in for the 2D map SDK's overlay interface, as its implementations here use it. */
interface OverlayDelegate {
    void refresh() throws RemoteException;

    void setZIndex(float zIndex);

    boolean hasBounds();

    void destroy();

    String getId() throws RemoteException;

    float getZIndex();

    void draw(Canvas canvas);

    void setVisible(boolean visible);

    boolean isVisible();

    boolean isSameOverlay(OverlayDelegate other) throws RemoteException;

    int identityHash();
}
