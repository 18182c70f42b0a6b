/*
 * Appends one compressed record into a ring of 1500-byte slots in the file that the store picks
 * for the record's id. The header holds a bitmap followed by a 4-byte next-write index.
 * writeRecord reads both, writes the length, id and data at that slot, marks its bit, rewrites the
 * bitmap and stores the index plus one. The index wraps to 0 after the last of bitmapSize*8 slots.
 * Calls are synchronized per instance, and the file is reopened and closed each time.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.BitSet;

public final class CacheWriter {
    private BitmapStore   store;
    private RandomAccessFile file;
    private String        name = "";
    private File          currentFile = null;

    protected CacheWriter( BitmapStore store ) {
        this.store = store;
    }

    protected final void writeRecord( long id, byte[] record) {
        synchronized (this) {
            currentFile = this.store.fileFor(id);
            if ( currentFile != null ){
                try {
                    file      = new RandomAccessFile(currentFile, "rw");
                    int index = 0;
                    byte[] bitmap = new byte[this.store.bitmapSize()];
                    // the next write index follows the bitmap
                    index = (file.read(bitmap) == -1 ? 0 : file.readInt());

                    // On a new, empty file the bitmap stays all zero and the index is 0, so the
                    // first record lands in slot 0.
                    BitSet eBitmap  = BitmapStore.toBitSet(bitmap);
                    int bitmapSize  = this.store.bitmapSize();
                    int offset      = 0;

                    // A stored index outside 0..bitmapSize*8 (0..800 for a 100-byte bitmap) means
                    // the header is unusable, so the file is deleted.
                    if ( index < 0 || index > this.store.bitmapSize() << 3 ) {
                        file.close();
                        currentFile.delete();
                        return;
                    }
                    // With bitmapSize 100 and index 2, the slot starts at 100 + 4 + 3000 = 3104.
                    offset = bitmapSize + 4 + (index * 1500);

                    file.seek(offset);
                    byte[] compressed = BitmapStore.compress(record);
                    // A record must fit its slot together with the 4-byte length and 8-byte id.
                    if ( compressed.length > 1500 - 12 ) return;

                    file.writeInt(compressed.length);
                    file.writeLong(id);
                    file.write(compressed);
                    eBitmap.set(index, true);

                    file.seek(0);
                    file.write( BitmapStore.toBytes( eBitmap ) );
                    index++;
                    // After slot 799 of an 800-slot file the index returns to 0, so the next write
                    // overwrites the oldest slot.
                    if ( index == this.store.bitmapSize() << 3 ) index = 0;
                    // Writing the bitmap left the position at bitmapSize, so the index lands
                    // directly after the bitmap where the next call reads it.
                    file.writeInt(index);
                    if (!this.name.equalsIgnoreCase(currentFile.getName())) {
                        this.name = currentFile.getName() ;
                    }
                    currentFile.length();
                } catch ( FileNotFoundException fnf ) {
                } catch ( IOException ioe ) {
                } finally {
                    if ( file != null ) {
                        try { file.close();
                        } catch ( IOException io ) {}
                    }
                }
            currentFile = null;
            }
        }
    }
}
