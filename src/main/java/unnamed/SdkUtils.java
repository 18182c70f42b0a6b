/*
 * Helpers for deriving a numeric version code from the package's versionName and for
 * gzip-compressing a byte array in memory.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public final class SdkUtils
{
  public static int getVersionCode(Context context)
  {
    int versionCode = 0;
    try
    {
      String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      // Takes the first run of digits and dots and drops the dots: "2.10.3-beta" gives 2103. "1.2"
      // and "12" both give 12. No match, a missing package or an int overflow yields 0.
      Matcher matcher = Pattern.compile("(\\d+\\.?)+").matcher(versionName);
      if (matcher.find())
        versionCode = Integer.parseInt(matcher.group().replace(".", ""));
      return versionCode;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }

  public static byte[] gzip(byte[] data)
    throws IOException
  {
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    GZIPOutputStream gzipOut = new GZIPOutputStream(bytesOut);
    ByteArrayInputStream in = new ByteArrayInputStream(data);
    byte[] buffer = new byte[4096];
    while (true)
    {
      int count = in.read(buffer, 0, 4096);
      if (count == -1)
        break;
      gzipOut.write(buffer, 0, count);
    }
    // Closing the gzip stream writes the trailer, so it must happen before the bytes are taken.
    gzipOut.close();
    byte[] compressed = bytesOut.toByteArray();
    in.close();
    bytesOut.close();
    return compressed;
  }
}
