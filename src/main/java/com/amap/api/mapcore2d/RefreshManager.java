/*
 * Keeps one shared registry of Refreshable callbacks, created eagerly. add, remove and refreshAll
 * all lock the instance, so refreshAll calls each non-null listener in insertion order while
 * holding that lock.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;

/**
 * 视图刷新器。 使用单例模式，外部通过静态方法{@link #getInstance()} 获取实例。
 */
final class RefreshManager {

	private static RefreshManager instance = new RefreshManager();
	private ArrayList<Refreshable> listeners = new ArrayList<Refreshable>();

	/**
	 * 获取RefreshManager的唯一实例。
	 */
	public static RefreshManager getInstance() {
		return instance;
	}

	public final void addListener(Refreshable refresh) {
		synchronized (this) {
			if (refresh != null) {
				// Duplicates are kept, so a listener added twice is refreshed twice.
				listeners.add(refresh);
			}
		}
	}

	public final void refreshAll() {
		synchronized (this) {
			for (Refreshable refresh : listeners) {
				if (refresh != null) {
					refresh.refresh();
				}
			}
		}
	}

	public final void removeListener(Refreshable refresh) {
		synchronized (this) {
			if (refresh != null) {
				listeners.remove(refresh);
			}
		}
	}
}
