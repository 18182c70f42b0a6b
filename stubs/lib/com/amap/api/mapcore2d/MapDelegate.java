package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the 2D map SDK's map view: holds the camera and projection (mapCore), draws its
 * overlays in z order and redraws on message 19. Map points are microdegrees (x longitude).
 */
class MapDelegate extends View implements Handler.Callback {
    final MapViewDelegate mapCore;
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    final List<OverlayDelegate> overlays = new CopyOnWriteArrayList<>();

    MapDelegate(Context context, double centerLat, double centerLon, int zoom) {
        super(context);
        ScreenUtil.density = context.getResources().getDisplayMetrics().density;
        mapCore = new MapViewDelegate(this, centerLat, centerLon, zoom);
    }

    // Overlay bounds are read from the overlays themselves, so there is nothing to recompute.
    static void updateMapBounds() {
    }

    static void mapPointToLatLng(int x, int y, DoublePoint out) {
        out.x = x / 1E6;
        out.y = y / 1E6;
    }

    void latLngToMapPoint(double lat, double lon, MapPoint out) {
        out.x = (int) Math.round(lon * 1E6);
        out.y = (int) Math.round(lat * 1E6);
    }

    void removeOverlay(String id) throws RemoteException {
        for (OverlayDelegate overlay : overlays) {
            if (overlay.getId().equals(id)) {
                overlays.remove(overlay);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<OverlayDelegate> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (OverlayDelegate overlay : sorted) {
            if (overlay.isVisible()) {
                overlay.draw(canvas);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 19) {
            invalidate();
        }
        return true;
    }
}
