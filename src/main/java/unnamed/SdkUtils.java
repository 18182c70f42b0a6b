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
  /**
   * Returns 0 when versionName contains no digits or the package lookup throws.
   */
  public static int getVersionCode(Context paramContext)
  {
    int i = 0;
    try
    {
      String str = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
      Matcher localMatcher = Pattern.compile("(\\d+\\.?)+").matcher(str);
      if (localMatcher.find())
        i = Integer.parseInt(localMatcher.group().replace(".", ""));
      return i;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return 0;
    }
  }

  public static byte[] gzip(byte[] paramArrayOfByte)
    throws IOException
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
    byte[] arrayOfByte = new byte[4096];
    while (true)
    {
      int i = localByteArrayInputStream.read(arrayOfByte, 0, 4096);
      if (i == -1)
        break;
      localGZIPOutputStream.write(arrayOfByte, 0, i);
    }
    // Closing writes the gzip trailer, so it must come before toByteArray.
    localGZIPOutputStream.close();
    byte[] arrayOfByte1 = localByteArrayOutputStream.toByteArray();
    localByteArrayInputStream.close();
    localByteArrayOutputStream.close();
    return arrayOfByte1;
  }
}
