/*
 * Turns a string into the lowercase hexadecimal form of its MD5 digest, encoding the text as UTF-8
 * first.
 */
package com.meituan.uuid;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 */
public final class Md5Util {

    public static String md5(String input) {
        // Null or empty input yields an empty string, while a missing algorithm or charset yields
        // null, so callers see two different failure values.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        byte[] md5;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(input.getBytes("utf-8"));
            md5 = algorithm.digest();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.getMessage();
            return null;
        }
        StringBuilder hexValue = new StringBuilder(md5.length * 2);

        for (byte aMd5 : md5) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 instead of a
            // sign-extended negative int.
            int val = aMd5 & 0xFF;
            // Values below 16 get a leading zero so each byte gives exactly two digits; for
            // example 10 becomes "0a", keeping the 16-byte digest at 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
