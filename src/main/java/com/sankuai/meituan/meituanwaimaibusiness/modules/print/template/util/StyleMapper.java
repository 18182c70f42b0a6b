/*
 * Maps template style keywords to TextAlign and FontStyle constants, returning LEFT and NORMAL for
 * null or unrecognized values.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import unnamed.FontStyle;
import unnamed.TextAlign;

public final class StyleMapper {
  /**
   * Matching is case-sensitive, so only the lowercase "left", "center" and "right" are recognized.
   */
  public static int parseAlignment(String value) {
        int ret = TextAlign.LEFT;
        if("left".equals(value)) {
            return TextAlign.LEFT;
        }
        if ("center".equals(value)) {
            return TextAlign.CENTER;
        }
        if ("right".equals(value)){
            return TextAlign.RIGHT;
        }
        return ret;
  }

  public static int parseFontMode(String value) {
      int ret = FontStyle.NORMAL;
      // Font codes ignore case, so "b" and "B" both give BOLD.
      if ("D".equalsIgnoreCase(value)) {
          return FontStyle.NORMAL;
      }
      if ("B".equalsIgnoreCase(value)) {
          return FontStyle.BOLD;
      }
      if ("H".equalsIgnoreCase(value)) {
          return FontStyle.DOUBLE_HEIGHT;
      }
      if ("W".equalsIgnoreCase(value)){
          return FontStyle.DOUBLE_WIDTH;
      }
      return ret;
  }
}
