/*
 * Queues items for consumers that take them in batches, using a semaphore permit as the wake-up
 * signal. updateItems adds items and releases a permit. takeBatch blocks until a permit arrives,
 * then pollBatch removes up to the batch size from the head under the object lock, and releases
 * another permit while items remain. cancel clears running and releases many permits, so blocked
 * takers return null.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * 快速队列的的类。支持按照批量取出队列中的数据。
 * 
 * @param <T>
 *            泛型，定义队列中需要存储的数据类型
 */
class BatchQueue<T> {

	protected LinkedList<T> queue = new LinkedList<T>();
	protected final Semaphore available = new Semaphore(0, false);
	protected boolean running = true;

	public final ArrayList<T> takeBatch(int batch, boolean priority) {
		if (queue == null) {
			return null;
		}
		try {
			available.acquire();
		} catch (InterruptedException e1) {
		}
		try {
			if (!running) {
				return null;
			}
			return pollBatch(batch, priority);
		} catch (Exception e) {
			return null;
		}
	}

	public final void cancel() {
		running = false;
		// Wakes up to 100 blocked takers; each one sees running as false and returns null.
		available.release(100);
	}

	public final void updateItems(List<T> items, boolean clearOld) {
		synchronized (this) {
			if (queue == null) {
				return;
			}
			if (clearOld) {
				queue.clear();
			}
			if (items != null) {
				queue.addAll(items);
			}
			signalAvailable();
		}
	}

	protected ArrayList<T> pollBatch(int batch, boolean priority) {
		synchronized (this) {
			if (queue == null) {
				return null;
			}
			final int n = queue.size();
			if (batch > n) {
				batch = n; // it's time to take all the items.
			}
			final ArrayList<T> items = new ArrayList<T>(batch);
			for (int i = 0; i < batch; ++i) {
				items.add(queue.get(0));
				queue.removeFirst();
			}
			// Example: with 5 queued and batch 3, three items are returned, and the 2 left trigger
			// one more permit for the next taker.
			signalAvailable();
			return items;
		}
	}

	protected final void signalAvailable() {
		if (queue != null && running && queue.size() > 0) {
			available.release();
		}
	}

	public final void clear() {
		if (queue == null) {
			return;
		}
		queue.clear();
	}
}
