/*
 * Holds the open input streams for one cache key, one per value index, together with the key,
 * sequence number and lengths given when it was made. Callers read a value by index and close the
 * snapshot to close every stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class CacheSnapshot implements Closeable {
        final DiskCache cache;
        private final String key;
        private final long sequenceNumber;
        private final InputStream[] is;
        private final long[] lengths;

        CacheSnapshot(DiskCache cache, String key, long sequenceNumber, InputStream[] is, long[] lengths) {
            this.cache = cache;
            this.key = key;
            this.sequenceNumber = sequenceNumber;
            this.is = is;
            this.lengths = lengths;
        }

        
        public final InputStream getInputStream(int index) {
            return is[index];
        }

        
        /**
         * Uses the same stream object getInputStream returns, so mixing both calls on one index
         * shares a single read position.
         */
        public final String getString(int index) throws IOException {
            return DiskCache.readString(getInputStream(index));
        }

        
        @Override
        public final void close() {
            for (InputStream in : is) {
                IoUtils.closeQuietly(in);
            }
        }
    }
