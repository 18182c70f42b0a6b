/*
 * Stand-in for the renamed DiskLruCache's editor: hands on to the served one.
 */
package unnamed;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.OutputStream;

final class CacheEditor {
    private final DiskLruCache.Editor editor;

    CacheEditor(DiskLruCache.Editor editor) {
        this.editor = editor;
    }

    OutputStream newOutputStream(int index) throws IOException {
        return editor.newOutputStream(index);
    }

    void set(int index, String value) throws IOException {
        editor.set(index, value);
    }

    void commit() throws IOException {
        editor.commit();
    }
}
