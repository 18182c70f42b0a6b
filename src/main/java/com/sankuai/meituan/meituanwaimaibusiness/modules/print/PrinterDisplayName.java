/*
 * Picks the label shown for the default printer. It is the stored device name, or a fixed
 * placeholder when the context is null or no name is saved, and one particular name (matched
 * ignoring case) is swapped for a fixed label.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.Context;
import android.text.TextUtils;

public final class PrinterDisplayName {
  public static String getPrinterDisplayName(Context context) {
    if (context == null) {
      return "未知设备";
    }

    String str = PrintPreferences.getDefaultDeviceName(context);
    if (TextUtils.isEmpty(str)) {
      str = "未知设备";
    }

    if (str.equalsIgnoreCase("Gprinter")) {
      str = "示例商家-Gprinter";
    }

    return str;
  }
}
