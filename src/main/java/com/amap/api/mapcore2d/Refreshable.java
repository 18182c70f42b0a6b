package com.amap.api.mapcore2d;

/**
 * 地图视图刷新的回调。 <br>
 */
public interface Refreshable {

	/**
	 * 视图回调方法。
	 */
	void refresh();
}
