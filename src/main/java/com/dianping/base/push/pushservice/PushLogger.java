/*
 * Writes push messages to the Android debug log under the tag "dppush".
 */
package com.dianping.base.push.pushservice;

import android.util.Log;

/**
 * The push SDK's log, written to the Android log.
 */
public class PushLogger {
    public void log(String message) {
        Log.d("dppush", message);
    }
}
