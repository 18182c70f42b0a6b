/*
 * Stores and reads one word per locale in the Android user dictionary, guarded by the
 * READ_USER_DICTIONARY and WRITE_USER_DICTIONARY permissions. addWord first deletes every entry
 * with the given locale and then inserts the value, so the locale normally holds only the last
 * value written. getWord reads it back for the same locale. Missing permissions or provider errors
 * produce null or false instead of exceptions.
 */
package com.meituan.uuid;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.UserDictionary.Words;
import android.support.v4.content.ContextCompat;

/**
 * 词典操作帮助类
 */
final class UserDictionaryHelper {
    private UserDictionaryHelper() {
    }

    /**
     * 获取上次插入词典中的值
     */
    public static String getWord(Context context, String locale) {
        // Without read permission null is returned without querying, the same value as when
        // nothing matches.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_USER_DICTIONARY) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            return null;
        }

        Cursor c = null;
        String word = null;
        Uri uri = Words.CONTENT_URI;

        try {
            c = context.getContentResolver().query(uri, new String[]{"word"},
                    "locale=?", new String[]{locale}, null);
            // Only the first row is used; the query gives no sort order, so with several rows for
            // the locale the provider decides which comes first.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                word = c.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return word;
    }


    private static boolean canWriteDictionary(Context mContext) {
        boolean hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_USER_DICTIONARY)
                == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 数据入词典
     *
     * @param context 上下文
     * @param locale  区域
     * @param uuid    UUID值
     */
    public static boolean addWord(Context context, String locale, String uuid) {
        boolean result = false;
        if (canWriteDictionary(context)) {
            // Old entries with the same locale are removed first; the delete result is ignored, so
            // a failed delete still attempts the insert.
            deleteWordsByLocale(context, locale);
            Uri uri = null;
            try {
                ContentValues values = new ContentValues(2);
                values.put(Words.LOCALE, locale);
                values.put(Words.WORD, uuid);
                uri = context.getContentResolver().insert(Words.CONTENT_URI,
                        values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success means the insert returned a row URI; an exception leaves uri null and so
            // gives false.
            result = uri != null;
        }
        return result;
    }

    private static boolean deleteWordsByLocale(Context context, String locale) {
        int numDeleted = 0;
        boolean result = false;
        if (canWriteDictionary(context)) {
            try {
                numDeleted = context.getContentResolver().delete(
                        Words.CONTENT_URI, Words.LOCALE + "=?",
                        new String[]{locale});
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True only when at least one row was deleted, so a locale with no entries gives false
            // even without an error.
            result = numDeleted > 0;
        }
        return result;
    }

}
