package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;

/** Stand-in for the 2D map SDK's map view with its controls: it keeps its own UI settings. */
class MapDelegateView extends MapDelegate {
    boolean scaleControlsEnabled = true;

    MapDelegateView(Context context, double centerLat, double centerLon, int zoom) {
        super(context, centerLat, centerLon, zoom);
    }

    MapDelegateView getUiSettings() throws RemoteException {
        return this;
    }

    boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    // The scale bar sits at the bottom left corner, 10 dp in.
    Point getScalePosition() {
        int margin = (int) (10 * ScreenUtil.density);
        return new Point(margin, getHeight() - margin);
    }
}
