package com.dianping.nvnetwork.tunnel.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The socket tunnel's frame codec. A frame is the type (one byte), the lengths of the header and
 * of the body (four bytes each, big-endian), the header (UTF-8 JSON) and the body. Subclasses give
 * the log (a(String)) and whether it is on (a()).
 */
public abstract class a {
    public abstract void a(String message);

    public abstract boolean a();

    public b a(InputStream in) throws IOException {
        b frame = new b();
        int type = in.read();
        if (type < 0) {
            frame.end = true;
            return frame;
        }
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[data.readInt()];
        byte[] body = new byte[data.readInt()];
        data.readFully(header);
        data.readFully(body);
        frame.a = type;
        frame.c.append(new String(header, "UTF-8"));
        frame.b.write(body);
        if (a()) {
            a("recv " + frame);
        }
        return frame;
    }

    public void a(OutputStream out, int type, String header, byte[] body, int offset, int length) throws IOException {
        byte[] headerBytes = header == null ? new byte[0] : header.getBytes("UTF-8");
        ByteArrayOutputStream frame = new ByteArrayOutputStream(9 + headerBytes.length + length);
        DataOutputStream data = new DataOutputStream(frame);
        data.writeByte(type);
        data.writeInt(headerBytes.length);
        data.writeInt(length);
        data.write(headerBytes);
        if (length > 0) {
            data.write(body, offset, length);
        }
        out.write(frame.toByteArray());
        out.flush();
        if (a()) {
            a("send type=" + type + ", header=" + header + ", body=" + length + " bytes");
        }
    }
}
