package com.amap.api.services.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** Stand-in for the search SDK's request signature: the SHA-1 of the app's signing certificate and its package name. */
public final class RequestSigner {
    public static String sign(Context context) {
        StringBuilder signature = new StringBuilder();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    signature.append(String.format("%02X:", b));
                }
            }
        } catch (Exception e) {
            CoreUtil.logError(e, "RequestSigner", "sign");
        }
        return signature.append(context.getPackageName()).toString();
    }
}
