/*
 * Reads lines from a byte stream through a fixed buffer and accepts only the IoUtils charset.
 * readLine first looks for a newline in the buffered bytes. If none is there, it copies bytes into
 * a growing output stream across refills until a newline is found, and reading past the end throws
 * EOFException. Calls are serialized on the wrapped stream, and close drops the buffer so later
 * reads fail.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

final class LineReader implements Closeable {
        
        private final InputStream stream;
        final Charset charset;
        
        /**
         * Null once closed; readLine and close test it to detect a closed reader.
         */
        private byte[] buffer;
        
        /**
         * Unread bytes are buffer[pos, end); pos equal to end means the buffer must be refilled
         * first.
         */
        private int pos;
        private int end;

        
        private LineReader(InputStream in, int capacity, Charset charset) {
            if (in == null || charset == null) {
                throw new NullPointerException();
            }
            if (!charset.equals(IoUtils.CHARSET)) {
                throw new IllegalArgumentException("Unsupported encoding");
            }

            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }

        
        public LineReader(InputStream in, Charset charset) {
            this(in, 8192, charset);
        }

        
        /**
         * On success the unread range becomes [0, result); at end of stream EOFException is thrown
         * and pos and end are left as they were.
         */
        private void fillBuffer() throws IOException {
            int result = stream.read(buffer, 0, buffer.length);
            if (result == -1) {
                throw new EOFException();
            }
            pos = 0;
            end = result;
        }

        
        public final String readLine() throws IOException {
            synchronized (stream) {
                if (buffer == null) {
                    throw new IOException("LineReader is closed");
                }
                if (pos >= end) {
                    fillBuffer();
                }
                
                
                
                // Fast path: a '\r' just before the '\n' is dropped only when it lies inside this
                // line. Example: bytes "ab\r\ncd" with pos 0 find '\n' at 3, return "ab" and leave
                // pos at 4.
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        String res;
                        int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                        res = new String(buffer, pos, lineEnd - pos, charset.name());
                        
                        pos = i + 1;
                        
                        return res;
                    }
                }

                
                
                
                
                
                
                // no line end left in the buffer: collect the line across refills
                ByteArrayOutputStream out = new LineOutputStream(this, (end - pos) + 80);

                // Each pass moves all unread bytes into out before refilling, so a line longer
                // than the buffer is assembled across several reads; out starts with room for the
                // leftover bytes plus 80.
                while (true) {
                    out.write(buffer, pos, end - pos);
                    // stays -1 if the refill hits the end of the stream
                    end = -1;
                    fillBuffer();
                    
                    for (int i = pos; i != end; ++i) {
                        if (buffer[i] == '\n') {
                            // Skips an empty write when the newline is the first byte of the
                            // refilled buffer.
                            if (i != pos) {
                                out.write(buffer, pos, i - pos);
                            }
                            pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }

        
        /**
         * True only after a refill inside readLine hit the end of the stream, because end is set
         * to -1 just before that refill.
         */
        public final boolean isEndOfStream() {
            return end == -1;
        }

        
        @Override
        public final void close() throws IOException {
            // A second close finds buffer null and does nothing, so the stream is closed once.
            synchronized (stream) {
                if (buffer != null) {
                    buffer = null;
                    stream.close();
                }
            }
        }
    }
