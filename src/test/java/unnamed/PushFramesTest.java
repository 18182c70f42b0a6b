/*
 * Plain JUnit test without Robolectric that checks how PacketCodec writes and reads frames,
 * including a hand-built frame with a key. It also writes and reads one frame through a subclass
 * of the codec class, comparing what was read with what was written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dianping.nvnetwork.tunnel.protocol.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

// Kept apart from PushConnectionTest: a push service started for a test this short would still be
// connecting when the next test's server starts, and log in there with its own token.
public class PushFramesTest {
    @Test
    public void framesRoundTrip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes type 1 with JSON text that includes non-ASCII characters; readPacket returns the
        // type and fills in the packet's text.
        PacketCodec.writePacket(out, 1, "{\"cmd\":6,\"app\":\"商家\"}");
        // One Packet is reused as the target for every read.
        Packet packet = new Packet(-1, null);
        assertEquals(1, PacketCodec.readPacket(new ByteArrayInputStream(out.toByteArray()), packet));
        assertEquals("{\"cmd\":6,\"app\":\"商家\"}", packet.getText());

        // a frame with a key: the key is skipped, and the frame after it still reads right
        out.reset();
        // Type byte 1, then four bytes giving 11, the count of bytes after them, ending in the
        // two-byte key "ky" and the text "hello".
        out.write(new byte[]{1, 0, 0, 0, 11, 0, 1, 0, 2, 'k', 'y', 'h', 'e', 'l', 'l', 'o'});
        PacketCodec.writePacket(out, 1, "{\"cmd\":7}");
        ByteArrayInputStream frames = new ByteArrayInputStream(out.toByteArray());
        assertEquals(1, PacketCodec.readPacket(frames, packet));
        assertEquals("hello", packet.getText());
        // This read starts right after the hand-built frame, so it passes only if exactly those 11
        // bytes were consumed.
        assertEquals(1, PacketCodec.readPacket(frames, packet));
        assertEquals("{\"cmd\":7}", packet.getText());

        com.dianping.nvnetwork.tunnel.protocol.a codec = new QuietCodec();
        out.reset();
        codec.a(out, 103, "{\"i\":\"7\",\"c\":200}", new byte[]{9, 8, 7, 6}, 1, 2);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        b frame = codec.a(in);
        assertEquals(103, frame.a);
        assertEquals("{\"i\":\"7\",\"c\":200}", frame.c.toString());
        // The expected [8, 7] are the bytes at indexes 1 and 2 of the written array {9, 8, 7, 6}.
        assertEquals("[8, 7]", java.util.Arrays.toString(frame.b.toByteArray()));
        assertTrue(codec.a(in).a());
    }

    /**
     * Overrides the String method with an empty body and the no-argument one to return false; the
     * write and read calls stay the base class's.
     */
    private static final class QuietCodec extends com.dianping.nvnetwork.tunnel.protocol.a {
        @Override
        public void a(String message) {
        }

        @Override
        public boolean a() {
            return false;
        }
    }
}
