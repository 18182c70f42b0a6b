/*
 * Process-wide static settings that the push code reads directly, plus a lookup of the stored push
 * token.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The push SDK's configuration: the app's name, whether status broadcasts go out, where
 * connection results are reported and logged, and the token the push server gave.
 */
public final class PushConfig {
    public static boolean statusBroadcastEnabled = true;
    public static String appName = "";
    public static PushEnvironment environment = new PushEnvironment();
    /**
     * Has no default, so it is null until some caller assigns it.
     */
    public static StatisticsReporter reporter;
    public static PushLogger logger = new PushLogger();

    /**
     * Reads "pushToken" from the "dppush" preferences on every call and gives an empty string
     * until one has been stored.
     */
    public static String getPushToken(Context context) {
        return PushPreferences.forContext(context).get("pushToken", "");
    }
}
