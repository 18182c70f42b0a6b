/*
 * Static holder for the application context, the app id source and an enabled flag. getContext
 * returns null until init runs, and getAppId falls back to an empty id when no source is set.
 */
package unnamed;

import android.content.Context;

public final class SdkConfig
{
  private static Context appContext;
  private static boolean enabled = true;
  private static AppIdSource idSource;

  static Context getContext()
  {
    return appContext;
  }

  static String getAppId()
  {
    String appId = "";
    if (idSource != null)
      appId = idSource.getAppId();
    return appId;
  }

  public static void init(Context context, AppIdSource source)
  {
    appContext = context;
    idSource = source;
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  public static void setEnabled(boolean enable)
  {
    enabled = enable;
  }
}
