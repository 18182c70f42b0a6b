/*
 * Lays out the record cache on disk. Each record id falls into a day file in one folder, and
 * nextReadFile gives the oldest file to read first. The static helpers turn a 16-byte slot bitmap
 * into a BitSet and back, and gzip a record.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.BitSet;
import java.util.zip.GZIPOutputStream;

/**
 * The ring files of the record cache: one file a day (by record id, a time in milliseconds) in
 * one folder, each with a 16-byte bitmap of its 128 slots.
 */
final class BitmapStore {
    private static final int BITMAP_SIZE = 16;
    private final File directory;

    BitmapStore(File directory) {
        this.directory = directory;
        // The folder is created up front so later file lookups and listings find it.
        directory.mkdirs();
    }

    int bitmapSize() {
        return BITMAP_SIZE;
    }

    File fileFor(long id) {
        // An id of 172800000 ms is day 2, so it goes to "records_2".
        return new File(directory, "records_" + id / 86400000L);
    }

    /**
     * The oldest file, or null when there is none.
     */
    File nextReadFile() {
        File oldest = null;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Names are compared as strings, so the smallest day suffix wins only while all
                // suffixes have the same number of digits.
                if (file.getName().startsWith("records_") && (oldest == null || file.getName().compareTo(oldest.getName()) < 0)) {
                    oldest = file;
                }
            }
        }
        return oldest;
    }

    static BitSet toBitSet(byte[] bytes) {
        return BitSet.valueOf(bytes);
    }

    static byte[] toBytes(BitSet bits) {
        // toByteArray drops trailing zero bytes, so the copy pads to exactly 16 bytes and drops
        // any bits past slot 127.
        byte[] bytes = new byte[BITMAP_SIZE];
        byte[] set = bits.toByteArray();
        System.arraycopy(set, 0, bytes, 0, Math.min(set.length, BITMAP_SIZE));
        return bytes;
    }

    /**
     * Returns the whole record gzipped in memory; the stream is closed before reading so the gzip
     * trailer is written.
     */
    static byte[] compress(byte[] record) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(record);
        gzip.close();
        return out.toByteArray();
    }
}
