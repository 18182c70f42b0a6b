/*
 * Stand-in for the DiskLruCache that the SDK bundles renamed (its Entry, Snapshot and line reader
 * stand in unnamed as CacheEntry, CacheSnapshot and LineReader): it hands the storage to the served
 * com.jakewharton:disklrucache and gives its values through CacheSnapshot and CacheEditor.
 */
package unnamed;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class DiskCache {
    final File directory;
    final int valueCount;
    private final DiskLruCache cache;

    private DiskCache(File directory, int valueCount, DiskLruCache cache) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.cache = cache;
    }

    static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(directory, valueCount, DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    CacheSnapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            streams[i] = snapshot.getInputStream(i);
            lengths[i] = snapshot.getLength(i);
        }
        // Always passes 0 where DiskLruCache's own snapshot records the entry's current sequence
        // number.
        return new CacheSnapshot(this, key, 0, streams, lengths);
    }

    CacheEditor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new CacheEditor(editor);
    }

    boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    void delete() throws IOException {
        cache.delete();
    }

    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
