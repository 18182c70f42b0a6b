/*
 * Mutable holder that a.a(InputStream) fills while reading. The header and body buffers are
 * appended to, so each read needs a fresh b.
 */
package com.dianping.nvnetwork.tunnel.protocol;

import java.io.ByteArrayOutputStream;

/**
 * One frame: its type (a), body (b) and JSON header (c).
 */
public final class b {
    public int a;
    public final ByteArrayOutputStream b = new ByteArrayOutputStream();
    public final StringBuilder c = new StringBuilder();
    /**
     * Package-private end flag, set only by the codec in this package.
     */
    boolean d;

    /**
     * True when the stream ended instead of giving a frame.
     */
    public boolean a() {
        return d;
    }

    @Override
    public String toString() {
        return "frame{type=" + a + ", header=" + c + ", body=" + b.size() + "}";
    }
}
