package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hex conversion in which each byte becomes two uppercase digits. toHex works on the GBK bytes of
 * the string.
 */
public final class HexUtil {
  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toHex(String GBKstr)
  {
    List<Byte> localObject = toGbkByteList(GBKstr);
    if (localObject.isEmpty()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (Byte localByte : localObject)
    {
      byte b = localByte;
      // Masking is needed because bytes are signed. Example: -80 & 0xFF = 176; 176 >> 4 = 11 gives
      // 'B', and -80 & 0xF = 0 gives '0', so the result is "B0".
      builder.append(HEX_DIGITS[(b & 0xFF) >> 4]);
      builder.append(HEX_DIGITS[b & 0xF]);
    }
    return builder.toString();
  }

  private static boolean isHexChar(char paramChar) {
        // Accepts 0-9, A-F and a-f: '/' and ':' bracket the digits, '@' and 'G' the uppercase
        // letters, '`' and 'g' the lowercase ones.
        if (((paramChar > '/') && (paramChar < ':')) || ((paramChar > '@') && (paramChar < 'G')) || ((paramChar > '`') && (paramChar < 'g'))) {
            return true;
        }
        return false;

  }

  private static int hexValue(char paramChar) {
        if ((paramChar > '/') && (paramChar < ':')) {
            return paramChar - '0';
        }
        if ((paramChar > '@') && (paramChar < 'G')){
            // '7' is 55, so 'A' (65) maps to 10. Likewise 'W' is 87, so 'a' (97) maps to 10.
            return paramChar - '7';
        }
        if ((paramChar > '`') && (paramChar < 'g')){
            return paramChar - 'W';
        }
        return 0;

  }

  /**
   * An odd length or a non-hex character throws, and an empty string gives an empty array.
   * Example: "1f" gives {0x1F}.
   */
  public static byte[] fromHex(String paramString) throws Exception {
        if (paramString.length() % 2 == 1) {
            throw new Exception("bytes_str's length can't be odd");
        }
        char c1 ;
        char c2 ;
        byte[] array = new byte[paramString.length() / 2];
        for (int i = 0; i < paramString.length(); i += 2){
          c1 = paramString.charAt(i);
          c2 = paramString.charAt(i+1);
          if((!isHexChar(c1))||(!isHexChar(c2))){
            throw new Exception("bytes_str must be 0~9,a~f,A~F");
          }
          array[i/2] = (byte)(hexValue(c1) << 4 | hexValue(c2));
        }
        return array;
  }

  private static List<Byte> toGbkByteList(String paramString) {
        ArrayList<Byte> localArrayList = new ArrayList<>();
        try
        {
            byte[] arrayOfByte = paramString.getBytes("GBK");
            int i = arrayOfByte.length;
            for (int j = 0; j < i; j++)
            {
                byte b = arrayOfByte[j];
                localArrayList.add(Byte.valueOf(b));
            }
        }catch (UnsupportedEncodingException localUnsupportedEncodingException){
            localUnsupportedEncodingException.printStackTrace();
        }

        return localArrayList;
  }
}
