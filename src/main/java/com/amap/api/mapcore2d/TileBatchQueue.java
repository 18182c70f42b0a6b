/*
 * Polls tile coordinates by status instead of from the head. Scanning in order, it removes tiles
 * with status 0 when blank is true, or tiles with a negative status otherwise, until batch tiles
 * are taken.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;

final class TileBatchQueue extends BatchQueue<TileCoord> {

	@Override
	protected final ArrayList<TileCoord> pollBatch(int batch, boolean blank) {
		synchronized (this) {
			if (queue == null) {
				return null;
			}
			int nBlank = 0;
			int n = queue.size();
			if (batch > n) {
				batch = n; // it's time to take all the items.
			}

			final ArrayList<TileCoord> items = new ArrayList<TileCoord>(batch);
			for (int i = 0; i < n; ++i) {
				final TileCoord item = queue.get(i);
				if (item == null) {
					continue;
				}
				boolean remove = false;
				if (blank) {
					if (item.status == 0) {
						remove = true;
					}
				} else {
					if (item.status < 0) {
						remove = true;
					}
				}

				if (remove) {
					items.add(item);
					queue.remove(i);
					// Example: with statuses [0,-1,0], batch 2 and blank true, both zeros are
					// taken and -1 stays queued.
					--i;
					++nBlank;
					--n;
				}

				if (nBlank >= batch) {
					break;
				}
			}
			signalAvailable();
			return items;
		}
	}
}
