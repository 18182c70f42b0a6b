/*
 * Reads and writes tunnel frames over raw streams with Java's big-endian DataInput and DataOutput
 * encoding and returns each frame read as a b object. Subclasses supply the log sink and the
 * switch that decides whether each frame sent or received is logged. Reading and writing keep no
 * state between calls, so each call handles exactly one frame.
 */
package com.dianping.nvnetwork.tunnel.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The tunnel's frame codec. A frame is a type byte, a JSON header (int length, UTF-8) and a body
 * (int length, bytes); a length of 0 means none. Subclasses log and say whether to.
 */
public abstract class a {

    /**
     * Log sink, called only when a() returns true.
     */
    public abstract void a(String message);

    /**
     * Whether each frame read or written is logged.
     */
    public abstract boolean a();

    /**
     * Reads one frame; at the end of the stream the frame's a() is true.
     */
    public b a(InputStream in) throws IOException {
        b frame = new b();
        DataInputStream data = new DataInputStream(in);
        // A -1 before the type byte is a clean end of stream, so the frame comes back empty with
        // its end flag set.
        int type = data.read();
        if (type == -1) {
            frame.d = true;
            return frame;
        }
        try {
            frame.a = type;
            // Lengths are 4-byte big-endian ints, and a negative one makes this array allocation
            // throw NegativeArraySizeException.
            byte[] header = new byte[data.readInt()];
            data.readFully(header);
            frame.c.append(new String(header, "UTF-8"));
            byte[] body = new byte[data.readInt()];
            data.readFully(body);
            frame.b.write(body);
        } catch (EOFException e) {
            // A stream cut off mid-frame also sets the end flag, so the caller sees a partial
            // frame as the end of the stream, not as an exception.
            frame.d = true;
        }
        if (a()) {
            a("recv " + frame);
        }
        return frame;
    }

    public void a(OutputStream out, int type, String json, byte[] body, int offset, int length) throws IOException {
        // A null header is sent as length 0. Body bytes go out only when length is positive, so
        // body may be null when length is 0.
        byte[] header = json == null ? new byte[0] : json.getBytes("UTF-8");
        DataOutputStream data = new DataOutputStream(out);
        data.writeByte(type);
        data.writeInt(header.length);
        data.write(header);
        data.writeInt(length);
        if (length > 0) {
            data.write(body, offset, length);
        }
        // Flushes after every frame, so a buffered stream sends it at once.
        data.flush();
        if (a()) {
            a("send type=" + type + " header=" + json + " body=" + length);
        }
    }
}
