/*
 * Reads and retires records from cache files laid out as a bitmap header, a 4-byte int, then fixed
 * 1500-byte slots, each starting with a 4-byte compressed length and an 8-byte id. countEntries
 * counts the set bits of the next read file. openEntry loads a run of records, starting at the
 * first set slot, into a CacheFileEntry that carries the run's first and last slot indices.
 * releaseEntry later clears those bits and deletes the file once no bit remains set. The three
 * entry points lock the instance because they share the file and currentFile fields, which each
 * call reassigns and closes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.zip.GZIPInputStream;

public final class CacheFile {
    private BitmapStore   store;
    /**
     * Reopened on every call and closed in a finally block, so no handle outlives a single method.
     */
    private RandomAccessFile file;
    private File          currentFile = null;

    protected CacheFile( BitmapStore store ) {
        this.store = store;
    }

    /**
     * Decompresses the whole array in 1024-byte chunks and returns only the first decompressed
     * byte, which readRecords checks as the record's marker.
     */
    private static byte gunzipFirstByte(byte[] bytes) {
        byte[] unzipped = null;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            GZIPInputStream gz = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            while ((len = gz.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, len);
            }
            unzipped = bos.toByteArray();

            bos.flush();
            bos.close();
            gz.close();
            in.close();

            return unzipped[0];

        } catch (Exception ex) {
            return unzipped[0];
        }
    }

    /**
     * Starts entryCount-1 slots past the first offset and steps back one slot at a time until the
     * start lies inside the file; e.g. first 3104, count 3, length 5000 gives 6104, then 4604.
     */
    private static int lastSlotOffset(int firstSlotOffset, int fileLength, int entryCount) {
        int lastSlotOffset = firstSlotOffset + (entryCount - 1) * 1500;
        while (lastSlotOffset >= fileLength ) {
            lastSlotOffset -= 1500;
        }
        return lastSlotOffset;
    }

    // offset of the first slot marked in the bitmap, or 0 if none is marked
    private int firstFreeOffset(BitSet bitmap) {
        int firstFree = 0;
        for (int idx = 0; idx < bitmap.length(); idx++) {
            if (bitmap.get(idx)) {
                // Slot idx starts after the bitmap and the 4-byte index int; with bitmapSize 100
                // and idx 2 this is 100 + 3000 + 4 = 3104.
                firstFree = store.bitmapSize() + (idx * 1500) + 4;
                break;
            }
        }
        return firstFree;
    }

    /**
     * Walks slot starts from firstEntry to lastEntry in 1500-byte steps, reading each length,
     * skipping the id and keeping the compressed bytes. A length outside 1..1500 or a marker other
     * than 3, 4 or 41 rejects the whole run with null, and openEntry then deletes the file. An
     * IOException on one slot only skips that slot.
     */
    private ArrayList readRecords(int firstEntry, int lastEntry) {
        ArrayList records = new ArrayList();
        for (int next = firstEntry; next <= lastEntry; next += 1500) {
            try {
                file.seek(next);
                int recCmpLen = file.readInt();
                file.readLong(); // record id, not needed here
                if (recCmpLen <= 0) return null;
                if (recCmpLen > 1500) return null;
                byte[] record = new byte[recCmpLen];
                file.read(record);
                byte kmlMarker = gunzipFirstByte(record);
                if (kmlMarker != 3 && kmlMarker != 4 && kmlMarker != 41) {
                    return null;
                }
                records.add(record);
            } catch (IOException io) {}
        }
        return records;
    }

    /**
     * Reads from the current file position, so it must run right after the file is opened at
     * offset 0; an IOException yields null.
     */
    private BitSet readBitmap() {
        byte[] bitmap = new byte[store.bitmapSize()];
        try {
            file.read(bitmap);
            return BitmapStore.toBitSet(bitmap);
        } catch (IOException io) {
            return null;
        }
    }

    /**
     * Returns 0 when there is no read file, caching is disabled or the file can't be opened;
     * otherwise the number of set bits, e.g. 3 for a bitmap with three slots marked.
     */
    protected final int countEntries() {
        int count = 0;
        synchronized (this) {
            currentFile = store.nextReadFile();
            try {
                if ( currentFile == null ) return count;
                file = new RandomAccessFile(store.nextReadFile(), "rw");
                byte[] bitmap = new byte[store.bitmapSize()];
                // The disabled check runs after opening so the new handle is closed before
                // returning.
                if (CacheSettings.disabled && file != null) {
                    try {
                        file.close();
                        return 0;
                    } catch (IOException ioe) {}
                }
                try {
                    file.read(bitmap);
                    BitSet eBitmap = BitmapStore.toBitSet(bitmap);
                    for (int i = 0; i < eBitmap.size(); i++) {
                        if (eBitmap.get(i)) count++;
                    }
                } catch (IOException ioe) {}
            } catch (FileNotFoundException fnf) {
            } catch (NullPointerException npe) {
            } finally {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException ioe) {}
                }
                currentFile = null;
            }
        }
        return count;
    }

    /**
     * Takes up to entryWanted consecutive slots from the first marked one, clamped to the file
     * length by lastSlotOffset. A null bitmap or a rejected record run deletes the file and
     * returns null.
     */
    protected final CacheFileEntry openEntry(int entryWanted) {
        CacheFileEntry entry = null;
        synchronized (this) {
            if (store == null) return entry;
            synchronized (this) {
                currentFile = store.nextReadFile();
                if ( currentFile == null ) return entry;
	            try {
                    file = new RandomAccessFile(currentFile, "rw");
                    if (CacheSettings.disabled && file != null) {
                        try {
                            file.close();
                            return entry;
                        } catch (IOException ioe) {}
                    }

                    BitSet entryBitmap = readBitmap();
                    if (entryBitmap != null) {
                        int first = firstFreeOffset(entryBitmap);
                        int last = lastSlotOffset(first, (int)currentFile.length(), entryWanted);
                        ArrayList records = readRecords(first, last);
                        if (records == null) {
                           	currentFile.delete();
                            return entry;
                        }
                        // Converts byte offsets back to slot indices for releaseEntry; with
                        // bitmapSize 100, offset 3104 gives (3104 - 104) / 1500 = 2.
                        first = (first - store.bitmapSize() - 4) / 1500;
                        last = (last - store.bitmapSize() - 4) / 1500;
                        entry = new CacheFileEntry( currentFile, records, new int[] { first, last });
                    } else {
                        currentFile.delete();
                        return entry;
                    }
                } catch (Exception e) {
                } finally {
                    if ( file != null ) {
                        try {
                            file.close();
                        } catch ( Exception e ) {
	                    }
                    }
                }
                // unreadable or badly sized entry files are dropped
                if ( entry == null || entry.size() <= 100 || entry.size() >= 5242880 ) {
                    // The file is deleted and null is returned, so the caller gets no entry for
                    // it.
                    currentFile.delete();
                    currentFile = null;
                    entry = null;
                    return entry;
                }
            }
        }
        return entry;
    }

    /**
     * Only a processed entry has its bits slots[0]..slots[1] cleared and written back. The
     * emptiness check still runs for an unprocessed one, so a file whose bitmap is already empty
     * is deleted either way.
     */
    protected final void releaseEntry(CacheFileEntry entry ) {
        synchronized (this) {
            synchronized (this) {
                // if it's empty, delete it
                currentFile = entry.file;

                if ( currentFile != null ) {
                    BitSet eBitmap = null;
                    try {
                        file = new RandomAccessFile(currentFile, "rw");
                        byte[] bitmap = new byte[this.store.bitmapSize()];
                        if (CacheSettings.disabled && file != null) {
                            try {
                                file.close();
                                return;
                            } catch (IOException ioe) {}
                        }
                        try {
                            file.read(bitmap);
                            eBitmap = BitmapStore.toBitSet(bitmap);
                            if (entry.isProcessed()) {
                                for (int i = entry.slots[0]; i <= entry.slots[1]; i++) {
                                    eBitmap.set(i, false);
                                }
                                // The read left the position just past the bitmap, so the rewrite
                                // must go back to offset 0 to replace the header.
                                file.seek(0);
                                file.write( BitmapStore.toBytes(eBitmap) );
                            }
                        } catch (IOException ioe) {}
                    } catch (FileNotFoundException fnf) {
                    } finally {
                        if (file != null) {
                            try {
                                file.close();
                            } catch (IOException ioe) {
                            }
                        }
                    }
                    // Deletion happens after the handle is closed in the finally block.
                    if( eBitmap != null && eBitmap.isEmpty() ) currentFile.delete();
                    currentFile = null;
                }
            }
        }
    }
}
