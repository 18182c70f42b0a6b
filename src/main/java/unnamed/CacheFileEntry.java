/*
 * Holds the records read from one ring file together with the slot range they used, and notes
 * whether they have been processed.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * Records read from one ring file (gzipped), and the first and last slot they came from. Once
 * processed, releasing the entry frees those slots.
 */
final class CacheFileEntry {
    final File file;
    final List<byte[]> records;
    /**
     * The first and last slot the records came from.
     */
    final int[] slots;
    private boolean processed;

    CacheFileEntry(File file, List<byte[]> records, int[] slots) {
        this.file = file;
        this.records = records;
        this.slots = slots;
    }

    /**
     * Total bytes of all records, so three 100-byte records give 300.
     */
    int size() {
        int size = 0;
        for (byte[] record : records) {
            size += record.length;
        }
        return size;
    }

    boolean isProcessed() {
        return processed;
    }

    void setProcessed() {
        processed = true;
    }
}
