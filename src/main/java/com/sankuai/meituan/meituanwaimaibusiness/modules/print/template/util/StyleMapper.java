package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import unnamed.FontStyle;
import unnamed.TextAlign;

public final class StyleMapper {
  /**
   * Matching is case-sensitive; unknown or null values give LEFT.
   */
  public static int parseAlignment(String paramString) {
        int ret = TextAlign.LEFT;
        if("left".equals(paramString)) {
            return TextAlign.LEFT;
        }
        if ("center".equals(paramString)) {
            return TextAlign.CENTER;
        }
        if ("right".equals(paramString)){
            return TextAlign.RIGHT;
        }
        return ret;
  }

  /**
   * Matching ignores case. Unknown or null values give NORMAL, the same as "D".
   */
  public static int parseFontMode(String paramString) {
      int ret = FontStyle.NORMAL;
      if ("D".equalsIgnoreCase(paramString)) {
          return FontStyle.NORMAL;
      }
      if ("B".equalsIgnoreCase(paramString)) {
          return FontStyle.BOLD;
      }
      if ("H".equalsIgnoreCase(paramString)) {
          return FontStyle.DOUBLE_HEIGHT;
      }
      if ("W".equalsIgnoreCase(paramString)){
          return FontStyle.DOUBLE_WIDTH;
      }
      return ret;
  }
}
