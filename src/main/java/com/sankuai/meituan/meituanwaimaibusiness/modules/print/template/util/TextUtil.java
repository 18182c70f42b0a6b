package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextAlign;

public final class TextUtil {
  /**
   * Width is counted in GBK bytes, so a CJK character counts 2 and ASCII counts 1. Returns -1 if
   * GBK is unsupported.
   */
  public static int byteLength(String paramString) {
        try {
            return paramString.getBytes("GBK").length;
        } catch (UnsupportedEncodingException localUnsupportedEncodingException){
            localUnsupportedEncodingException.printStackTrace();
            return -1;
        }
  }

  /**
   * Pads to paramInt2 bytes, alternating right then left, so an odd gap puts the extra space on
   * the right. Example: "ab" at width 5 has a gap of 3 and gives " ab  ". Text already wider is
   * returned unchanged.
   */
  public static String padCenter(String text, int paramInt2) {
        StringBuilder localStringBuilder = new StringBuilder(text);
        int m = byteLength(text);
        int i1 = paramInt2 - m;
        for (int j = 0; j < i1; j++) {
            if(j % 2 == 0) {
                localStringBuilder.append(' ');
                }
            else{
                localStringBuilder.insert(0, ' ');
                }
        }
        return localStringBuilder.toString();
  }


  /**
     * 输出多行文本
     */
  public static List<String> wrapText(String text, int paramInt2, int align, boolean flag, int paramInt){
    ArrayList<String> localArrayList = new ArrayList<>();
    try{
        // Text that fits is padded to paramInt2 by align; an unknown align pads right. Longer text
        // is split into lines of lineWidth bytes, and flag switches that width to paramInt.
        if(byteLength(text) <= paramInt2){
            if(align == TextAlign.LEFT){
                localArrayList.add(padRight(text, paramInt2));
            }else if(align == TextAlign.CENTER){
                localArrayList.add(padCenter(text, paramInt2));
            }else if(align == TextAlign.RIGHT){
                localArrayList.add(padLeft(text, paramInt2));
            }else{
                localArrayList.add(padRight(text, paramInt2));
            }
        }else{
            int lineWidth = paramInt2;
            if(flag){
                lineWidth = paramInt;
            }
            int textLength = 0;
            int textByteLength = 0;
            char[] chars = text.toCharArray();
            int k=chars.length;
            int m=0;

            int startPosition = 0;
            while(m<k){
                Character ct = chars[m];
                boolean isDoubleByte = ct.toString().getBytes("GBK").length>1;
                int ctByteLength = isDoubleByte?2:1;
                textLength += ctByteLength;
                textByteLength++;
                // Overflow can only come from a 2-byte character, because a 1-byte one reaches the
                // width exactly first. That character then starts the next line with a width of 2.
                // Example: width 5 and "abcd中" give "abcd " followed by a line starting with "中".
                if(textLength>=lineWidth){
                    if(textLength > lineWidth){
                        textByteLength--;
                        String temp = new String(chars, startPosition, textByteLength);
                        localArrayList.add(temp+" ");
                        startPosition += textByteLength;
                        textByteLength =1;
                        textLength = 2;
                    }else if(textLength == lineWidth){
                        localArrayList.add(new String(chars, startPosition, textByteLength));
                        startPosition += textByteLength;//跳过最开始字符的长度
                        textLength = 0;
                        textByteLength =0;
                    }
                }
                m++;
            }
        // The leftover tail is padded with spaces; textLength here is the tail's byte width.
        if(startPosition != text.length()){
            StringBuilder localStringBuilder2 = new StringBuilder(new String(chars, startPosition, chars.length-startPosition));
            if(flag){
                if(textLength<=paramInt2){
                    for(int i1 =0; i1 < paramInt2-textLength; i1++)
                        localStringBuilder2.append(' ');
                    }else{
                        for(int i1 =0; i1 < paramInt-textLength; i1++)
                        localStringBuilder2.append(' ');
                }
            }else {
                for(int i1 =0; i1 < paramInt2-textLength; i1++)
                    localStringBuilder2.append(' ');
            }
            localArrayList.add(localStringBuilder2.toString());
          }
        }
      }catch (Exception e) {
          // On an encoding failure, the lines built so far are returned.
          e.printStackTrace();
      }
    return localArrayList;
  }

    /**
     * Returns the default for null or non-numeric input.
     */
    public static int parseIntOrDefault(String paramString, int paramInt) {
        try {
            paramInt = Integer.parseInt(paramString);
            return paramInt;
        } catch (Exception localException) {
            localException.printStackTrace();
            return paramInt;  }

    }

    private static String padRight(String text, int paramInt2) {
        StringBuilder localStringBuilder = new StringBuilder(text);
        int i = byteLength(text);
        int k = paramInt2 - i;
        for (int j = 0; j < k; j++) {
            localStringBuilder.append(' ');
        }
        return localStringBuilder.toString();
    }

    private static String padLeft(String text, int paramInt2) {
      StringBuilder localStringBuilder = new StringBuilder(text);
      int i = byteLength(text);
      int k = paramInt2 - i;
      for (int j = 0; j < k; j++) {
          localStringBuilder.insert(0, ' ');
      }
      return localStringBuilder.toString();
    }

}
