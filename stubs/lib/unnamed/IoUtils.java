/*
 * Stand-in for the renamed DiskLruCache's I/O helpers (its journal charset and quiet close).
 */
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

final class IoUtils {
    static final Charset CHARSET = Charset.forName("US-ASCII");

    /**
     * Also swallows RuntimeException, which DiskLruCache's closeQuietly rethrows.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
