/*
 * Identifies a map tile by x, y, zoom level and layer type, and carries mutable load state
 * (rotation, loaded, offset, status). Equality and hashing use only the four identity fields, so a
 * tile still compares equal after its status or offset changes.
 */
package com.amap.api.mapcore2d;

import android.graphics.PointF;

/**
 * 地图切片数据结构，存储切片的x y。
 */
final class TileCoord implements Cloneable {
	/**x轴*/
	public final int tileX;
	/**y轴*/
	public final int tileY;
	/**地图级别*/
	public final int zoom;
	/**地图图层类型*/
	public final int type;
	/**旋转角度*/
	public int rotation = -1;
	/**是否被加载*/
	public boolean loaded = false;
	/**位移*/
	public PointF offset;
	/**状态*/
	public int status = 0;

	/**
	 * 构造方法
	 * @param tileX 地图图片x轴坐标
	 * @param tileY 地图图片y轴坐标
	 * @param zoom  地图级别
	 * @param type  地图图层类型
	 */
	public TileCoord(int tileX, int tileY, int zoom, int type) {
		this.tileX = tileX;
		this.tileY = tileY;
		this.zoom = zoom;
		this.type = type;
	}

	/**
	 * 克隆
	 * @param other 被复制的切片
	 */
	public TileCoord(TileCoord other) {
		tileX = other.tileX;
		tileY = other.tileY;
		zoom = other.zoom;
		type = other.type;
		// The copy shares the same offset object, and leaves rotation at -1 and loaded as false.
		offset = other.offset;
		status = other.status;
	}

	@Override
	public final Object clone() {
		return new TileCoord(this);
	}

	@Override
	public final boolean equals(Object arg) {
		if (this == arg) return true;
	    if (!(arg instanceof TileCoord)) return false;
	    TileCoord another = (TileCoord) arg;
	    if (tileX == another.tileX && tileY == another.tileY && zoom == another.zoom && type == another.type)
	    	return true;
	    return false;
	}

	@Override
	public final int hashCode() {
		// Example: tile 2,3 at zoom 10 with type 1 hashes to 14 + 33 + 130 + 1 = 178.
		return tileX * 7 + tileY * 11 + zoom * 13 + type;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(tileX);
		builder.append('-');
		builder.append(tileY);
		builder.append('-');
		builder.append(zoom);
		builder.append('-');
		builder.append(type);
		return builder.toString();
	}
}
