/*
 * Keeps the printer settings in the private SharedPreferences file "print_config". Several setters
 * also copy the value into static fields of StatsConstants, and the inner Bluetooth getters read
 * those fields first, using the file only when a field is empty. The five copy counts are cached
 * in static ints where -1 means not yet loaded: a save sets the cache before writing, and a get
 * reads the file only on first use. buildCommandHeader stands apart and packs two numbers behind a
 * fixed 4-byte prefix into an 11-byte header.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;

public final class PrintPreferences {
  /**
   * buildCommandHeader copies this into a new array in reverse order, so the array itself is not
   * changed.
   */
  public static final byte[] commandPrefix = new byte[]{28, 78, 84, 102};
  /**
   * The caches last for the process, so once a count is cached, values written to "print_config"
   * by other code are not seen.
   */
  private static int businessCountCache = -1;
  private static int cookerCountCache = -1;
  private static int riderCountCache = -1;
  private static int customerCountCache = -1;
  private static int elemeCountCache = -1;

  /**
   * The value is written to the file and then mirrored into StatsConstants, so readers of the
   * static field see it without a file read.
   */
  public static void savePrinterName(Context context, int printerName) {
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("printer_name", printerName);
    applyEditor(editor);
    StatsConstants.printerName = printerName;
  }

  public static void saveDeviceAddress(Context context, String address) {
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putString("default_bluetooth_device_address", address);
    applyEditor(editor);
    StatsConstants.defaultDeviceAddress = address;
  }

  public static void saveAutoPrint(Context context, boolean autoPrint) {
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("auto_print", autoPrint);
    applyEditor(editor);
    StatsConstants.autoPrint = autoPrint;
  }

  private static void applyEditor(SharedPreferences.Editor editor) {
    // apply writes to disk in the background and exists from API 9 on; older versions fall back to
    // the blocking commit.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
      return;
    }
    editor.commit();
  }

  public static boolean isAutoPrint(Context context) {
    // Returns true when auto print was never saved.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getBoolean("auto_print", true);
  }

  public static boolean isBluetoothReady(Context context, BluetoothAdapter adapter) {
    // Ready only means that a context, an adapter and a stored default address exist; whether the
    // adapter is on or connected is not checked.
    return (context != null) && (adapter != null) && (!TextUtils.isEmpty(getDefaultDeviceAddress(context)));
  }

  // Header: reversed prefix, 16-bit value, a zero byte, then a 32-bit value (little-endian); the middle argument is unused.
  public static byte[] buildCommandHeader(int value16, int reserved, int value32) {
    // A new array starts all zero, so the ORs with header[k] below only store the masked byte.
    byte[] header = new byte[11];
    byte[] prefix = commandPrefix;
    if ((prefix != null) && (prefix.length > 0)) {
      byte[] reversed = new byte[prefix.length];
      // Index j takes element length-1-j, e.g. element 3 lands at index 0 and element 0 at index
      // 3.
      for (int j = 0; j < reversed.length; j++) {
        reversed[j] = prefix[(-1 + (prefix.length - j))];
      }
      prefix = reversed;
    }
    // Exactly 4 bytes are copied, so the prefix needs at least 4 entries.
    System.arraycopy(prefix, 0, header, 0, 4);
    // Little-endian: value16 = 0x0102 gives header[4] = 0x02 and header[5] = 0x01; bits above the
    // low 16 are dropped.
    header[4] = ((byte)(0xFF & (value16 | header[4])));
    header[5] = ((byte)(0xFF & ((value16 >> 8) | header[5])));
    header[6] = 0;
    // For value32 = 0x0A0B0C0D, bytes 7 to 10 become 0x0D, 0x0C, 0x0B, 0x0A.
    header[7] = ((byte)(0xFF & (value32 | header[7])));
    header[8] = ((byte)(0xFF & ((value32 >> 8) | header[8])));
    header[9] = ((byte)(0xFF & ((value32 >> 16) | header[9])));
    header[10] = ((byte)(0xFF & ((value32 >> 24) | header[10])));
    return header;
  }

  public static int getPrintPieceCount(Context context) {
    // Defaults to 1 when never saved; hasPrintPiece tells a saved 1 from this default.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_piece", 1);
  }

  public static int getCachedStatsR() {
    // The read takes the StatsConstants class lock, so it sees the latest value from any writer
    // that locks the same class.
    synchronized (StatsConstants.class) {
      return StatsConstants.cachedStatsR;
    }
  }

  public static void saveBusinessCount(Context context, int count) {
    // The cache is set before the write, so a following getBusinessCount returns the new count at
    // once, even while apply is still writing in the background.
    businessCountCache = count;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("print_business_count", count);
    applyEditor(editor);
  }

  public static void saveDeviceName(Context context, String name) {
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putString("default_bluetooth_device_name", name);
    applyEditor(editor);
    StatsConstants.defaultDeviceName = name;
  }

  public static void saveCookerCount(Context context, int count) {
    cookerCountCache = count;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("print_cooker_count", count);
    applyEditor(editor);
  }

  public static void saveInnerBtName(Context context, String name) {
    // The static field is set first, so getInnerBtName returns the new name without touching the
    // file.
    StatsConstants.innerBtName = name;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putString("inner_bt_name", name);
    applyEditor(editor);
  }

  public static boolean hasPrintPiece(Context context) {
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).contains("print_piece");
  }

  public static void saveCustomerCount(Context context, int count) {
    customerCountCache = count;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("print_customer_count", count);
    applyEditor(editor);
  }

  public static void saveInnerBtAddress(Context context, String address) {
    StatsConstants.innerBtAddress = address;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putString("inner_bt_address", address);
    applyEditor(editor);
  }

  public static boolean hasBusinessCount(Context context) {
    // Lets callers tell a saved business count from the default of 1 that getBusinessCount
    // returns.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).contains("print_business_count");
  }

  public static int getPrinterName(Context context) {
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("printer_name", 1);
  }

  public static void saveRiderCount(Context context, int count) {
    riderCountCache = count;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("print_rider_count", count);
    applyEditor(editor);
  }

  public static int getPrinterSpace(Context context) {
    // Defaults to 4 when never saved.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("printer_space", 4);
  }

  public static void saveElemeCount(Context context, int count) {
    elemeCountCache = count;
    SharedPreferences.Editor editor = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).edit();
    editor.putInt("print_eleme_count", count);
    applyEditor(editor);
  }

  public static boolean isAutoReceiver(Context context) {
    // Defaults to false when never saved.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getBoolean("auto_receiver", false);
  }

  public static String getDefaultDeviceAddress(Context context) {
    // Returns an empty string when no device was saved; isBluetoothReady and isQsPrinter treat
    // that as no device.
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getString("default_bluetooth_device_address", "");
  }

  public static String getDefaultDeviceName(Context context) {
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getString("default_bluetooth_device_name", "");
  }

  public static String getInnerBtName(Context context) {
    // A non-empty static value wins; a null or empty one falls through to the stored name, which
    // is empty if never saved.
    if (!TextUtils.isEmpty(StatsConstants.innerBtName)) {
      return StatsConstants.innerBtName;
    }
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getString("inner_bt_name", "");
  }

  public static String getInnerBtAddress(Context context) {
    if (!TextUtils.isEmpty(StatsConstants.innerBtAddress)) {
      return StatsConstants.innerBtAddress;
    }
    return context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getString("inner_bt_address", "");
  }

  public static int getBusinessCount(Context context) {
    // The first call reads the file (default 1) and caches the result. If -1 was ever saved, the
    // cache looks unloaded, so each call rereads the file and gets -1 again.
    if (businessCountCache != -1) {
      return businessCountCache;
    }
    int i = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_business_count", 1);
    businessCountCache = i;
    return i;
  }

  public static int getCookerCount(Context context) {
    if (cookerCountCache != -1) {
      return cookerCountCache;
    }
    // The cooker, customer and rider counts default to 0, while the business and type-3 counts
    // default to 1.
    int i = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_cooker_count", 0);
    cookerCountCache = i;
    return i;
  }

  public static int getCustomerCount(Context context) {
    if (customerCountCache != -1) {
      return customerCountCache;
    }
    int i = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_customer_count", 0);
    customerCountCache = i;
    return i;
  }

  public static int getRiderCount(Context context) {
    if (riderCountCache != -1) {
      return riderCountCache;
    }
    int i = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_rider_count", 0);
    riderCountCache = i;
    return i;
  }

  public static int getElemeCount(Context context) {
    if (elemeCountCache != -1) {
      return elemeCountCache;
    }
    int i = context.getSharedPreferences("print_config", Context.MODE_PRIVATE).getInt("print_eleme_count", 1);
    elemeCountCache = i;
    return i;
  }

  public static boolean isQsPrinter(Context context) {
    String str = getDefaultDeviceName(context);
    // True only when the stored device name equals one fixed name, ignoring case; an unsaved,
    // empty name gives false.
    return (!TextUtils.isEmpty(str)) && ("QSPrinter".equalsIgnoreCase(str));
  }
}
