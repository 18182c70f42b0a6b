package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.amap.api.maps2d.model.LatLng;

/** Stand-in for the 2D map SDK's text overlay interface. */
interface TextDelegate extends MapOverlay {
    void draw(Canvas canvas);

    void remove();

    boolean isVisible();

    void setZIndex(float zIndex);

    String getText();

    void setText(String text);

    LatLng getPosition();

    void setPosition(LatLng position);

    float getRotate();

    void setRotate(float rotate);

    int getFontSize();

    void setFontSize(int fontSize);

    int getFontColor();

    void setFontColor(int fontColor);

    int getBackgroundColor();

    void setBackgroundColor(int backgroundColor);

    Typeface getTypeface();

    void setTypeface(Typeface typeface);

    int getAlignX();

    int getAlignY();

    void setAlign(int x, int y);

    Object getObject();

    void setObject(Object object);

    int getPriority();

    void setPriority(int priority);
}
