/*
 * Finds installed packages that share this app's signing certificates and expose a content
 * provider whose authority contains their package name plus ".UUIDprovider". It then keeps only
 * those carrying a float "uuid_priority" metadata value and orders them highest first.
 * getInstalledUuidPackages gathers the candidates and sortByPriority filters and orders them, so
 * they are called in that order. Lookup failures are caught inside, so both methods return
 * possibly empty lists rather than throwing.
 */
package com.meituan.uuid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 扫描包相关操作
 */
final class PackageScanner {

    static List<String> getInstalledUuidPackages(Context context) {

        List<String> packageNames = new ArrayList<String>();

        try {
            PackageManager packageManager = context.getPackageManager();

            // Flag 0 asks for basic package data only; signatures and providers are fetched per
            // package below.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

            // If the app's own signatures cannot be read they stay null, and sameSignatures then
            // rejects every package, so the result is empty.
            Signature[] srcSignatures = getSignatures(packageManager, context.getPackageName());

            for (PackageInfo packageInfo : packageInfos) {
                String packageName = packageInfo.packageName;
                Signature[] findSignatures = getSignatures(packageManager, packageName);

                if (sameSignatures(srcSignatures, findSignatures)) {
                    // The package is fetched again with GET_PROVIDERS; this app itself also passes
                    // the signature check, so it is included when it declares such a provider.
                    if (hasUuidProvider(packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS), packageName)) {
                        packageNames.add(packageName);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole scan, but packages already added are kept and returned.
            e.printStackTrace();
        }
        return packageNames;
    }

    static List<String> sortByPriority(Context context, List<String> packageNamesWithUuid) {
        List<String> packageNamesWithOutUuid = new ArrayList<String>();
        // Null or empty input returns an empty list.
        if (packageNamesWithUuid != null && packageNamesWithUuid.size() > 0) {
            List<Pair<String, Float>> priorities = new ArrayList<Pair<String, Float>>();
            try {
                PackageManager pm = context.getPackageManager();
                for (String packageName : packageNamesWithUuid) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    Bundle metaData = applicationInfo.metaData;
                    // Packages without metadata or without the uuid_priority key are dropped from
                    // the result, not placed last.
                    if (metaData != null) {
                        if (metaData.containsKey("uuid_priority")) {
                            priorities.add(new Pair<>(packageName, metaData.getFloat("uuid_priority")));
                        }
                    }
                }
                // PriorityComparator sorts descending, so a package with priority 2.0 comes before
                // one with 1.5.
                Collections.sort(priorities, new PriorityComparator());
                for (Pair<String, Float> pair : priorities) {
                    packageNamesWithOutUuid.add(pair.first);
                }
            } catch (Exception e) {
                // Output is filled only after sorting, so an exception in a lookup, such as a
                // package missing by now, returns an empty list.
                e.getMessage();
            }
        }
        return packageNamesWithOutUuid;
    }

    private static boolean hasUuidProvider(PackageInfo packageInfo, String packageName) {
        if (packageInfo != null && packageInfo.providers != null) {
            for (ProviderInfo providerInfo : packageInfo.providers) {
                // Uses contains rather than equality, so for package com.x an authority such as
                // "com.x.UUIDprovider.extra" also matches.
                if (!TextUtils.isEmpty(providerInfo.authority) && providerInfo.authority.contains(packageName + ".UUIDprovider")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameSignatures(Signature[] srcSignatures, Signature[] findSignatures) {

        if (srcSignatures == null || findSignatures == null) {
            return false;
        }

        // Comparing as sets ignores order and duplicates in the arrays, while an extra certificate
        // on either side still makes the match fail.
        Set<Signature> srcSigs = new HashSet<Signature>();
        for (Signature sig : srcSignatures) {
            srcSigs.add(sig);
        }

        Set<Signature> findSigs = new HashSet<Signature>();
        for (Signature sig : findSignatures) {
            findSigs.add(sig);
        }

        return srcSigs.equals(findSigs);
    }

    /**
     * Returns null when the package cannot be read, which sameSignatures treats as no match.
     */
    private static Signature[] getSignatures(PackageManager pm, String packageName) {
        Signature[] signatures = null;
        try {
            signatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signatures;
    }

}
