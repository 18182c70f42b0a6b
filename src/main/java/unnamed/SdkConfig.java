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

  /**
   * Returns "" until init supplies a source. The source is queried on every call.
   */
  static String getAppId()
  {
    String str = "";
    if (idSource != null)
      str = idSource.getAppId();
    return str;
  }

  /**
   * Each call replaces both values. getContext returns null before the first call.
   */
  public static void init(Context paramContext, AppIdSource paramAppIdSource)
  {
    appContext = paramContext;
    idSource = paramAppIdSource;
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  public static void setEnabled(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }
}
