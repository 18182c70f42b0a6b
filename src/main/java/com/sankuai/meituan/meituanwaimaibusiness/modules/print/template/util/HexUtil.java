/*
 * Converts between text and uppercase hex: toHex encodes a string as GBK and emits two hex digits
 * per byte, while fromHex parses pairs of hex digits back into raw bytes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class HexUtil {
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toHex(String GBKstr)
  {
    List<Byte> gbkBytes = toGbkByteList(GBKstr);
    if (gbkBytes.isEmpty()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (Byte gbkByte : gbkBytes)
    {
      byte b = gbkByte;
      // Masking with 0xFF before the shift keeps a negative byte's high nibble in 0 to 15; byte
      // 0xB0 (-80) picks 'B', then the low nibble picks '0'.
      builder.append(HEX_DIGITS[(b & 0xFF) >> 4]);
      builder.append(HEX_DIGITS[b & 0xF]);
    }
    return builder.toString();
  }

  private static boolean isHexChar(char c) {
        // The bounds are exclusive: '/'..':' admits '0'-'9', '@'..'G' admits 'A'-'F', and '`'..'g'
        // admits 'a'-'f'.
        if (((c > '/') && (c < ':')) || ((c > '@') && (c < 'G')) || ((c > '`') && (c < 'g'))) {
            return true;
        }
        return false;

  }

  private static int hexValue(char c) {
        if ((c > '/') && (c < ':')) {
            return c - '0';
        }
        if ((c > '@') && (c < 'G')){
            // 'A' minus '7' is 65 - 55 = 10, so 'A'..'F' map to 10..15; the lowercase branch
            // subtracts 'W' (87) from 'a' (97) for the same result.
            return c - '7';
        }
        if ((c > '`') && (c < 'g')){
            return c - 'W';
        }
        return 0;

  }

  public static byte[] fromHex(String hex) throws Exception {
        // Odd length is rejected before any parsing; an empty string returns an empty array.
        if (hex.length() % 2 == 1) {
            throw new Exception("bytes_str's length can't be odd");
        }
        char high ;
        char low ;
        byte[] array = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2){
          high = hex.charAt(i);
          low = hex.charAt(i+1);
          if((!isHexChar(high))||(!isHexChar(low))){
            throw new Exception("bytes_str must be 0~9,a~f,A~F");
          }
          // The high digit fills the top nibble: "3f" gives 3 << 4 | 15 = 63.
          array[i/2] = (byte)(hexValue(high) << 4 | hexValue(low));
        }
        return array;
  }

  private static List<Byte> toGbkByteList(String text) {
        ArrayList<Byte> bytes = new ArrayList<>();
        try
        {
            byte[] gbkBytes = text.getBytes("GBK");
            int length = gbkBytes.length;
            for (int j = 0; j < length; j++)
            {
                byte b = gbkBytes[j];
                bytes.add(Byte.valueOf(b));
            }
        }catch (UnsupportedEncodingException e){
            // If GBK is unsupported the list comes back empty, and toHex then returns an empty
            // string.
            e.printStackTrace();
        }

        return bytes;
  }
}
