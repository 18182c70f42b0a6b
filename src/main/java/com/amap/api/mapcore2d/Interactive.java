/*
 * Declares hit testing, scaling around a focus point, and the click and touch flags.
 */
package com.amap.api.mapcore2d;

import android.graphics.PointF;

public interface Interactive {
    boolean containsPoint(float px, float py);

    boolean scaleAround(float scale, PointF focus);

    boolean isClickable();

    boolean isTouchable();
}
