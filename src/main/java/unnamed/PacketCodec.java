/*
 * Reads and writes framed messages on byte streams. A frame is a marker byte, a 4-byte big-endian
 * length, an encryption flag, a command byte, a 2-byte key length, the key bytes, and then the
 * content; the length counts every byte after the length field itself. writePacket always sets the
 * flag to 1 with a zero key length and encrypts the content through AesCipher. readPacket decrypts
 * only when the flag is 1, reads the key bytes and does not use them, and stores the command and
 * payload into the caller's Packet.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PacketCodec {
   public static int readPacket(InputStream inputStream, Packet packet) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      int p1 = inputStream.read();
      // A first byte of 0, or -1 at end of stream, is returned at once and nothing more is read.
      if(p1 <= 0) {
         return p1;
      } else {
         int p2 = inputStream.read();
         int p3 = inputStream.read();
         int p4 = inputStream.read();
         int p5 = inputStream.read();
         if(p2 >= 0 && p3 >= 0 && p4 >= 0 && p5 >= 0) {
            // The bytes are combined high byte first; for example, 0, 0, 0, 36 gives 36.
            int bufferLength = p2 << 24 | (p3 & 255) << 16 | (p4 & 255) << 8 | p5 & 255;
            // The length is checked against 4 MiB before any buffer is allocated from it.
            if(bufferLength > 4194304) {
               throw new IOException("buffer > 4m");
            } else {
               int encryption = inputStream.read();
               int command = inputStream.read();
               int p6 = inputStream.read();
               int p7 = inputStream.read();
               if(p6 >= 0 && p7 >= 0) {
                  int keyLength = (p6 & 255) << 8 | p7 & 255;
                  if(keyLength > 1024) {
                     throw new IOException("keyLength > 1k");
                  } else {
                     byte[] key = new byte[keyLength];

                     // A read may return fewer bytes than asked for, so the offset advances by
                     // each count until the key is complete; a -1 means the stream ended
                     // mid-frame.
                     for(int received = 0; received < keyLength; received += p1) {
                        p1 = inputStream.read(key, received, keyLength - received);
                        if(p1 == -1) {
                           return -1;
                        }
                     }

                     // Subtract the key bytes and the four fixed header bytes; for example, length
                     // 36 with key length 0 leaves 32 content bytes.
                     int contentLength = bufferLength - keyLength - 2 - 1 - 1;
                     if(contentLength <= 0) {
                        // With no content, the command is returned and the packet is left
                        // unchanged.
                        return command;
                     } else {
                        byte[] data = new byte[contentLength];

                        for(int received = 0; received < contentLength; received += p1) {
                           p1 = inputStream.read(data, received, contentLength - received);
                           if(p1 == -1) {
                              return -1;
                           }
                        }

                        byte[] payload = data;
                        if(encryption == 1) {
                           payload = AesCipher.decrypt(data);
                        }

                        packet.code = command;
                        packet.data = payload;
                        return command;
                     }
                  }
               } else {
                  return -1;
               }
            }
         } else {
            return -1;
         }
      }
   }

   public static void writePacket(OutputStream outputStream, int command, String content) {
      try {
         byte[] packet = new byte[0];
         // Null or empty content sends a frame with no payload, which the reader sees as content
         // length 0.
         if(!TextUtils.isEmpty(content)) {
            packet = AesCipher.encrypt(content.getBytes());
         }

         // The length covers the payload plus the two key-length bytes, the flag and the command;
         // a 32-byte payload gives 36.
         int len = 0 + packet.length;
         len += 2;
         ++len;
         ++len;
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         baos.write(1);
         baos.write(new byte[]{(byte)(len >> 24), (byte)(len >> 16), (byte)(len >> 8), (byte)len});
         baos.write(1);
         // write(int) keeps only the low 8 bits, so commands must fit in 0 to 255 to come back
         // unchanged from readPacket.
         baos.write(command);
         baos.write(new byte[]{0, 0});
         baos.write(packet);
         // The whole frame is built first and written in one call, then flushed.
         outputStream.write(baos.toByteArray());
         outputStream.flush();
      } catch (Throwable thrown) {
         // Checked crypto and IO exceptions leave this method unchecked, even though it declares
         // none.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is rethrown as it is; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
