/*
 * Encrypts and decrypts byte arrays with one fixed key and IV that are built once, at class load,
 * by the static initializer. The initializer assembles the transformation name from character
 * codes and takes the algorithm name from its first three characters. It then decodes the key and
 * IV arrays in place with a chained XOR. encrypt zero-pads its input to a multiple of 16 bytes and
 * calls doCipher in mode 1 (ENCRYPT_MODE). decrypt calls doCipher in mode 2 (DECRYPT_MODE) and
 * drops trailing zero bytes, so both share the same static key and IV.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
   private static final String transformation;
   private static final String algorithm;
   private static final byte[] key;
   private static final byte[] iv;

   static {
      transformation = "" + (char)65 + (char)69 + (char)83 + (char)47 + (char)67 + (char)66 + (char)67 + (char)47 + (char)78 + (char)111 + (char)80 + (char)97 + (char)100 + (char)100 + (char)105 + (char)110 + (char)103;
      algorithm = transformation.substring(0, 3);
      // placeholder key material
      byte[] k1 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
      byte k2 = 24;

      // each byte is XORed with the previously decoded byte, front to back
      for(int i = 0; i < k1.length; ++i) {
         // The & binds tighter than ^, so this is k2 ^ (k1[i] & 255), and the byte cast keeps the
         // low 8 bits; each decoded byte becomes the XOR input for the next index.
         byte decoded = (byte)(k2 ^ k1[i] & 255);
         k1[i] = decoded;
         k2 = decoded;
      }

      key = k1;
      byte[] ivBytes = new byte[]{0, 118, 122, 10, 3, 116, 124, 10, 5, 117, 6, 5, 3, 4, 2, 37};

      // same chained XOR for the IV, back to front
      byte k3 = 97;
      // The loop runs from the last index down, so the final byte is decoded with the seed 97 and
      // each earlier byte uses the byte decoded just after it.
      for(int i = ivBytes.length - 1; i >= 0; --i) {
         byte decoded = (byte)(k3 ^ ivBytes[i] & 255);
         ivBytes[i] = decoded;
         k3 = decoded;
      }

      iv = ivBytes;
   }

   public static byte[] encrypt(byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] buffer = content;
      // zero-pad to the block size
      if(content.length % 16 != 0) {
         // This rounds up to the next multiple of 16; for example, 20 bytes become 20 + (16 - 4) =
         // 32, and the new tail is left as zeros. Input already a multiple of 16, including empty
         // input, is passed on as the same array.
         buffer = new byte[content.length + (16 - content.length % 16)];
         System.arraycopy(content, 0, buffer, 0, content.length);
      }

      return doCipher(buffer, key, 1);
   }

   private static byte[] doCipher(byte[] raw, byte[] keyBytes, int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // A fresh Cipher is created for every call, so no Cipher object is shared between calls.
      Cipher c = Cipher.getInstance(transformation);
      c.init(mode, new SecretKeySpec(keyBytes, algorithm), new IvParameterSpec(iv));
      return c.doFinal(raw);
   }

   public static byte[] decrypt(byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] secur = doCipher(content, key, 2);
      int count = 0;

      // strip trailing zero padding
      for(int copy = secur.length - 1; copy >= 0 && secur[copy] == 0; --copy) {
         ++count;
      }

      if(count > 0) {
         byte[] trimmed = new byte[secur.length - count];
         System.arraycopy(secur, 0, trimmed, 0, trimmed.length);
         return trimmed;
      } else {
         return secur;
      }
   }
}
