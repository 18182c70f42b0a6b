/*
 * Lays out text for fixed-width receipts, with width counted in GBK bytes, so a Chinese character
 * takes two columns and an ASCII character one. wrapText pads text that fits to the requested
 * width according to TextAlign, or splits longer text into lines by a running column count.
 * byteLength supplies the widths that padRight, padCenter and padLeft use. parseIntOrDefault
 * parses integers with a fallback value.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextAlign;

public final class TextUtil {
  /**
   * Returns -1 if GBK is unsupported, which makes the pad helpers add width + 1 spaces.
   */
  public static int byteLength(String text) {
        try {
            return text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return -1;
        }
  }

  /**
   * Pads to width bytes, alternating right then left, so an odd gap puts the extra space on
   * the right. Example: "ab" at width 5 has a gap of 3 and gives " ab  ". Text already wider is
   * returned unchanged.
   */
  public static String padCenter(String text, int width) {
        StringBuilder builder = new StringBuilder(text);
        int textWidth = byteLength(text);
        int padding = width - textWidth;
        for (int j = 0; j < padding; j++) {
            if(j % 2 == 0) {
                builder.append(' ');
                }
            else{
                builder.insert(0, ' ');
                }
        }
        return builder.toString();
  }


  /**
     * 输出多行文本
     */
  public static List<String> wrapText(String text, int width, int align, boolean flag, int wrapWidth){
    ArrayList<String> lines = new ArrayList<>();
    try{
        // Text that fits is padded to width by align; an unknown align pads right. Longer text
        // is split into lines of lineWidth bytes, and flag switches that width to wrapWidth.
        if(byteLength(text) <= width){
            if(align == TextAlign.LEFT){
                lines.add(padRight(text, width));
            }else if(align == TextAlign.CENTER){
                lines.add(padCenter(text, width));
            }else if(align == TextAlign.RIGHT){
                lines.add(padLeft(text, width));
            }else{
                lines.add(padRight(text, width));
            }
        }else{
            int lineWidth = width;
            if(flag){
                lineWidth = wrapWidth;
            }
            int textLength = 0;
            int textByteLength = 0;
            char[] chars = text.toCharArray();
            int charCount=chars.length;
            int charIndex=0;

            int startPosition = 0;
            while(charIndex<charCount){
                Character ct = chars[charIndex];
                // A char whose GBK encoding is longer than one byte counts as two columns.
                boolean isDoubleByte = ct.toString().getBytes("GBK").length>1;
                int ctByteLength = isDoubleByte?2:1;
                textLength += ctByteLength;
                // textByteLength counts chars in the pending line, used as the length for new
                // String; textLength counts its columns.
                textByteLength++;
                if(textLength>=lineWidth){
                    // Overshoot can only come from a two-column char landing one past lineWidth.
                    // That char is held back, the line gets a trailing space to fill its last
                    // column, and the next line starts with the held char, so the counts restart
                    // at 1 char and 2 columns. Example: lineWidth 5 with "ab中文" reaches 4 after 中,
                    // then 文 makes 6, so "ab中 " is emitted and 文 starts the next line.
                    if(textLength > lineWidth){
                        textByteLength--;
                        String temp = new String(chars, startPosition, textByteLength);
                        lines.add(temp+" ");
                        startPosition += textByteLength;
                        textByteLength =1;
                        textLength = 2;
                    }else if(textLength == lineWidth){
                        // An exact fit emits the line without padding and resets both counters.
                        lines.add(new String(chars, startPosition, textByteLength));
                        startPosition += textByteLength;//跳过最开始字符的长度
                        textLength = 0;
                        textByteLength =0;
                    }
                }
                charIndex++;
            }
        // Leftover chars form the last line, padded with spaces to width minus the columns they
        // use; with flag set and the leftover wider than width, wrapWidth is the target instead.
        if(startPosition != text.length()){
            StringBuilder lastLine = new StringBuilder(new String(chars, startPosition, chars.length-startPosition));
            if(flag){
                if(textLength<=width){
                    for(int i =0; i < width-textLength; i++)
                        lastLine.append(' ');
                    }else{
                        for(int i =0; i < wrapWidth-textLength; i++)
                        lastLine.append(' ');
                }
            }else {
                for(int i =0; i < width-textLength; i++)
                    lastLine.append(' ');
            }
            lines.add(lastLine.toString());
          }
        }
      }catch (Exception e) {
          e.printStackTrace();
      }
    return lines;
  }

    /**
     * Returns defaultValue for null or non-numeric text after printing the stack trace; "12" gives
     * 12, and "12a" gives the default.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(text);
            return defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;  }

    }

    /**
     * Appends spaces up to width bytes; text already at or past width is returned unchanged.
     */
    private static String padRight(String text, int width) {
        StringBuilder builder = new StringBuilder(text);
        int textWidth = byteLength(text);
        int padding = width - textWidth;
        for (int j = 0; j < padding; j++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    /**
     * Inserts spaces one at a time before the text, so it ends flush right within width bytes.
     */
    private static String padLeft(String text, int width) {
      StringBuilder builder = new StringBuilder(text);
      int textWidth = byteLength(text);
      int padding = width - textWidth;
      for (int j = 0; j < padding; j++) {
          builder.insert(0, ' ');
      }
      return builder.toString();
    }

}
