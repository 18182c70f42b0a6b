/*
 * Stand-in for the renamed DiskLruCache line reader's buffer of a line that spans refills: it
 * decodes the line in the reader's charset, without the '\r' before the line end.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

final class LineOutputStream extends ByteArrayOutputStream {
    private final LineReader reader;

    LineOutputStream(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public String toString() {
        int length = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
