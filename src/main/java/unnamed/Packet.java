/*
 * Holds a command code and a payload that PacketCodec.readPacket fills in.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Packet {
    public int code;
    public byte[] data;

    public Packet(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    /**
     * A negative code or a null payload counts as invalid, which is exactly the state clear()
     * leaves behind.
     */
    public final boolean isInvalid() {
        return this.code >= 0 && this.data != null ? false : true;
    }

    /**
     * Reads data.length, so call it only while data is non-null.
     */
    public final String getText() throws UnsupportedEncodingException {
        return new String(this.data, 0, this.data.length, "UTF-8");
    }

    public final void clear() {
        this.code = -1;
        this.data = null;
    }
}
