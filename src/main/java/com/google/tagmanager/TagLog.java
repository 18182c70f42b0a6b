/*
 * Static front for one swappable Logger: every log call forwards to the current logger field,
 * which starts as an ah instance. setLogger replaces it, and a null argument installs a by
 * instance instead, which getLogger then reports as null.
 */
package com.google.tagmanager;

import com.google.android.gms.common.util.VisibleForTesting;

final class TagLog
{

  @VisibleForTesting
  static Logger logger = new ah();

  // Returns null when logging is switched off.
  public static Logger getLogger()
  {
    // The check compares exact classes, so a subclass of by is still returned.
    if (logger.getClass() == by.class)
      return null;
    return logger;
  }

  public static void setLogger(Logger newLogger)
  {
    if (newLogger == null)
    {
      logger = new by();
      return;
    }
    logger = newLogger;
  }

  public static void logError(String message)
  {
    logger.e(message);
  }

  public static void logError(String message, Throwable throwable)
  {
    logger.e(message, throwable);
  }

  public static Logger.LogLevel getLogLevel()
  {
    return logger.getLogLevel();
  }

  public static void logWarning(String message)
  {
    logger.w(message);
  }

  public static void logWarning(String message, Throwable throwable)
  {
    logger.w(message, throwable);
  }

  public static void logInfo(String message)
  {
    logger.i(message);
  }

  public static void logDebug(String message)
  {
    logger.d(message);
  }

  public static void logVerbose(String message)
  {
    logger.v(message);
  }
}
