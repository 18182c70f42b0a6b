package com.dianping.nvnetwork.tunnel.protocol;

import java.io.ByteArrayOutputStream;

/**
 * One tunnel frame as read by a: its type (a), body (b) and header (c); a() is true when the
 * stream ended before a frame.
 */
public final class b {
    public int a = -1;
    public final ByteArrayOutputStream b = new ByteArrayOutputStream();
    public final StringBuilder c = new StringBuilder();
    boolean end;

    public boolean a() {
        return end;
    }

    @Override
    public String toString() {
        return "type=" + a + ", header=" + c + ", body=" + b.size() + " bytes";
    }
}
