/*
 * Draws the map scale bar: a label centred above a horizontal line with short end ticks, placed at
 * the map view's scale position. The owner sets the bar length and the label through setScaleWidth
 * and setText. onDraw draws nothing when the UI setting turns the scale off, when the label is
 * empty, or when the width is zero.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;

/**
 * 比例尺视图。 <br>
 */
final class ScaleView extends View {
	private String text = "";
	private int scaleWidth = 0;
	private MapDelegateView mapView;
	private Paint linePaint;
	private Paint textPaint;
	private Rect textBounds;

	/**
	 * Constructor。
	 * 
	 * @param context
	 *            上下文引用
	 * @param mapView
	 *            地图主视图实例
	 */
	public ScaleView(Context context, MapDelegateView mapView) {
		super(context);
		this.mapView = mapView;
		linePaint = new Paint();
		textBounds = new Rect();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(2 * ScreenUtil.density);
		linePaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(20 * ScreenUtil.density);
	}

	public void recycle() {
		linePaint = null;
		textPaint = null;
		textBounds = null;
		text = null;
	}

	/**
	 * 设置比例尺宽度。
	 * 
	 * @param width
	 *            比例尺宽度
	 */
	public void setScaleWidth(int width) {
		scaleWidth = width;
	}

	/**
	 * 设置比例尺显示文本。
	 * 
	 * @param text
	 *            需要显示的文本
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 查询失败时仍然绘制比例尺
		boolean scaleEnabled = true;
		try {
			scaleEnabled = mapView.getUiSettings().isScaleControlsEnabled();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (!scaleEnabled) {
			return;
		}

		if (text.equals("") || scaleWidth == 0) {
			return;
		}
		// The bar is capped at a fifth of the map width: on a 1000 px map, a width of 300 is drawn
		// as 200.
		int realScaleWidth = scaleWidth;
		try {
			if (scaleWidth > (mapView.getWidth() / 5)) {
				realScaleWidth = mapView.getWidth() / 5;
			}
		} catch (Exception e) {
			ExceptionLogger.log(e, "ScaleView", "onDraw");
		}
		Point mapScalePoint = mapView.getScalePosition();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		int startX = 0;
		// If the bar would reach past 10 px from the right edge, the text is shifted so the bar
		// ends at width minus 10. Example: map width 500, bar 100 and text 40 give text x 420 and
		// a bar from 390 to 490.
		if ((mapScalePoint.x + realScaleWidth) > (mapView.getWidth() - 10)) {
			startX = mapView.getWidth() - 10 - (textBounds.width() + realScaleWidth) / 2;
		} else {
			startX = mapScalePoint.x + (realScaleWidth - textBounds.width()) / 2;
		}

		int startY = mapScalePoint.y - textBounds.height() + 5;
		canvas.drawText(text, startX, startY, textPaint);
		// Removes the centring offset, so in the normal case the bar's left end sits at the scale
		// point's x. The baseline shift is undone as well, so the bar lies at the scale point's y.
		startX = startX - (realScaleWidth - textBounds.width()) / 2;
		startY = startY + (textBounds.height() - 5);
		canvas.drawLine(startX, startY - 2, startX, startY + 2, linePaint);
		canvas.drawLine(startX, startY, startX + realScaleWidth, startY, linePaint);
		canvas.drawLine(startX + realScaleWidth, startY - 2, startX + realScaleWidth, startY + 2, linePaint);
	}
}
