/*
 * Typed get, put and remove calls over one SharedPreferences file. Every write uses apply, so the
 * value is in memory at once and reaches disk in the background.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's own settings and state (token, server list, cached host, timeouts), kept in the
 * shared preferences file "dppush".
 */
public final class PushPreferences {
    private final SharedPreferences prefs;

    private PushPreferences(Context context) {
        prefs = context.getSharedPreferences("dppush", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call, but all wrappers share the same file, so a value written
     * through one is seen through the others.
     */
    public static PushPreferences forContext(Context context) {
        return new PushPreferences(context);
    }

    /**
     * If a key was stored with another type than the one asked for, SharedPreferences throws
     * ClassCastException.
     */
    public int get(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
