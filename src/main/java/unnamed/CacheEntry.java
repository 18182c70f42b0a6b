/*
 * Holds one disk-cache key's per-value lengths and the names of its committed and temporary files
 * under the cache directory. The lengths array is sized from cache.valueCount at construction.
 * setLengths fills it from journal fields and rejects the whole line on any count or number
 * mismatch.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class CacheEntry {
        final DiskCache cache;
        final String key;

        
        final long[] lengths;

        
        boolean readable;

        
        CacheEditor currentEditor;

        
        long sequenceNumber;

        CacheEntry(DiskCache cache, String key) {
            this.cache = cache;
            this.key = key;
            this.lengths = new long[cache.valueCount];
        }

        
        /**
         * Always throws; the declared return type lets callers write "throw
         * invalidJournalLine(parts)" so the compiler treats the branch as ending.
         */
        private static IOException invalidJournalLine(String[] parts) throws IOException {
            throw new IOException("unexpected journal line: " + Arrays.toString(parts));
        }

        /**
         * parts must hold exactly valueCount numbers; e.g. with valueCount 2, ["3","10"] gives
         * lengths {3, 10}, while ["3"] or ["3","x"] throws.
         */
        static void setLengths(CacheEntry entry, String[] parts) throws IOException {
            if (parts.length != entry.cache.valueCount) {
                throw invalidJournalLine(parts);
            }
            try {
                for (int i = 0; i < parts.length; i++) {
                    entry.lengths[i] = Long.parseLong(parts[i]);
                }
            } catch (NumberFormatException e) {
                throw invalidJournalLine(parts);
            }
        }

        static boolean markReadable(CacheEntry entry, boolean readable) {
            entry.readable = true;
            return true;
        }

        
        public final File cleanFile(int i) {
            return new File(cache.directory, key + "." + i);
        }

        /**
         * Each length is preceded by a space, so {3, 10} yields " 3 10" and an empty array yields
         * "".
         */
        public final String joinLengths() {
            StringBuilder result = new StringBuilder();
            for (long size : lengths) {
                result.append(' ').append(size);
            }
            return result.toString();
        }

        
        public final File dirtyFile(int i) {
            return new File(cache.directory, key + "." + i + ".tmp");
        }
    }
