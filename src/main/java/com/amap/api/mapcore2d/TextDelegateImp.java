/*
 * Implements a text label overlay anchored at a latitude and longitude. The constructor copies the
 * text, font, colours, rotation, alignment, z-index, visibility and user object from TextOptions.
 * Most setters store the new value and ask the map view to redraw, while setZIndex asks the
 * overlay manager to re-sort instead. draw projects the position to screen pixels, rotates the
 * canvas about that point, then paints a background rectangle and the text, offset by the
 * alignment codes.
 */
package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.TextOptions;

public final class TextDelegateImp implements TextDelegate {
	private int alignX;

	private int alignY;

	private int fontColor;

	private int fontSize;

	private int backgroundColor;

	private LatLng position;

	private float rotate;

	private String text;

	private Typeface typeface;

	private boolean visible;

	private float zIndex;

	private int priority;

	private Object object;

	private OverlayManager overlayManager;

	private MapDelegateView mapView;

	/**
	 * 根据文本选项创建文本覆盖物。
	 * 
	 * @param textOptions 文本选项
	 */
	public TextDelegateImp(MapDelegate view, TextOptions textOptions, OverlayManager manager) {
		this.overlayManager = manager;
		this.text = textOptions.getText();
		this.fontSize = textOptions.getFontSize();
		this.fontColor = textOptions.getFontColor();
		this.position = textOptions.getPosition();
		this.rotate = textOptions.getRotate();
		this.backgroundColor = textOptions.getBackgroundColor();
		this.typeface = textOptions.getTypeface();
		this.visible = textOptions.isVisible();
		this.zIndex = textOptions.getZIndex();
		this.alignX = textOptions.getAlignX();
		this.alignY = textOptions.getAlignY();
		this.object = textOptions.getObject();
		// Drawing needs this concrete type's projection and postInvalidate, so any other
		// MapDelegate passed in fails here with a ClassCastException.
		this.mapView = (MapDelegateView) view;
	}

	@Override
	public final String getText() {
		return this.text;
	}

	@Override
	public final void setRotate(float a) {
		this.rotate = a;
		mapView.postInvalidate();
	}

	@Override
	public final void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		mapView.postInvalidate();
	}

	@Override
	public final void setAlign(int x, int y) {
		this.alignX = x;
		this.alignY = y;
		mapView.postInvalidate();
	}

	@Override
	public final void draw(Canvas canvas) {
		if (TextUtils.isEmpty(text) || position == null) {
			return;
		}
		TextPaint textPaint = new TextPaint();

		// Default typeface...
		if (typeface == null) {
			// A missing typeface is replaced with the default and kept, so getTypeface afterwards
			// returns the default rather than null.
			typeface = Typeface.DEFAULT;
		}
		textPaint.setTypeface(typeface);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(fontSize);
		//获取字符串长度
		float textWidth = textPaint.measureText(text);
		float textHeight = fontSize;
		textPaint.setColor(backgroundColor);
		// Coordinates become integer microdegrees for GeoPoint, so a latitude of 39.9 becomes
		// 39900000.
		int iLat = (int) (position.latitude * 1E6);
		int iLon = (int) (position.longitude * 1E6);
		final GeoPoint GeoPoint = new GeoPoint(iLat, iLon);
		final Point MapPoint = new Point();
		mapView.mapCore.projection.toScreenPoint(GeoPoint, MapPoint);
		canvas.save();
		// The negated angle turns positive rotations counter-clockwise, around the anchor point,
		// after wrapping by 360.
		canvas.rotate(-(rotate % 360), MapPoint.x, MapPoint.y);
		Paint.FontMetrics fm = textPaint.getFontMetrics();

		int centerX = MapPoint.x;
		int centerY = MapPoint.y;
		// Alignment codes outside 1..3 horizontally or 4..6 vertically fall back to centred (3 and
		// 6). The corrected values are written back to the fields, so the getters report them
		// after a draw.
		if (alignX <= 0 || alignX > 3) {
			alignX = 3;
		}
		if (alignY < 4 || alignY > 6) {
			alignY = 6;
		}

		// Horizontally, 1 puts the text's left edge on the anchor, 2 its right edge and 3 its
		// middle. Vertically, 4 puts the top on the anchor, 5 the bottom and 6 the middle.
		switch (alignX) {
		case 1:
			centerX = centerX - 0;
			break;
		case 2:
			centerX = (int) (centerX - textWidth);
			break;
		case 3:
			centerX = (int) (centerX - textWidth / 2);
			break;
		}

		switch (alignY) {
		case 4:
			centerY = centerY - 0;
			break;
		case 5:
			centerY = (int) (centerY - textHeight);
			break;
		case 6:
			centerY = (int) (centerY - textHeight / 2);
			break;
		}

		int interval = 1;
		// Example: size 30, width 90, anchor (200,300) and align codes 3 and 6 give a top-left
		// corner of (155,285), and a background from (154,284) to (247,317) with a 1 px margin.
		canvas.drawRect(centerX - interval, centerY - interval, centerX + (textWidth + 2 * interval), centerY
				+ (textHeight + 2 * interval), textPaint);
		textPaint.setColor(fontColor);
		// The baseline is the background's bottom minus the font's bottom metric, so descenders
		// stay inside the box.
		canvas.drawText(text, centerX, centerY + (textHeight + 2 * interval) - fm.bottom, textPaint);
		canvas.restore();
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		mapView.postInvalidate();
	}

	@Override
	public final void setObject(Object obj) {
		this.object = obj;
	}

	@Override
	public final void setText(String text) {
		this.text = text;
		mapView.postInvalidate();
	}

	@Override
	public final int getFontSize() {
		return this.fontSize;
	}

	@Override
	public final void setZIndex(float zIndex) {
		this.zIndex = zIndex;
		// A z-index change alters the drawing order, so the manager is asked to re-sort instead of
		// this method posting a redraw.
		overlayManager.sortOverlays();
	}

	@Override
	public final void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public final void setPosition(LatLng position) {
		this.position = position;
		mapView.postInvalidate();
	}

	@Override
	public final int getFontColor() {
		return this.fontColor;
	}

	@Override
	public final void setFontColor(int fontColor) {
		this.fontColor = fontColor;
		mapView.postInvalidate();
	}

	@Override
	public final float getRotate() {
		return this.rotate;
	}

	@Override
	public final void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		mapView.postInvalidate();

	}

	@Override
	public final int getBackgroundColor() {
		return this.backgroundColor;
	}

	@Override
	public final Typeface getTypeface() {
		return this.typeface;
	}

	@Override
	public final int getAlignX() {
		return this.alignX;
	}

	@Override
	public final int getAlignY() {
		return this.alignY;
	}

	@Override
	public final void remove() {
		if (overlayManager != null) {
			overlayManager.removeOverlay(this);
		}
	}

	@Override
	public final float getZIndex() {
		return this.zIndex;
	}

	@Override
	public final boolean isVisible() {
		return this.visible;
	}

	@Override
	public final LatLng getPosition() {
		return this.position;
	}

	@Override
	public final Object getObject() {
		return object;
	}

	@Override
	public final int getPriority() {
		return priority;
	}
}
