/*
 * Holds the static scheme and host that the API calls in this package put in front of their
 * endpoint paths. It also builds a web host, checks whether a response text names a known API
 * host, and builds a customer-service address. The state is shared and unsynchronized: setHost,
 * useHttp and useHttps change what every later getBaseUrl, getWebHost and getCustomerServiceUrl
 * call returns.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.text.TextUtils;

import unnamed.PreferenceStore;
import unnamed.StringUtils;

public final class ApiHost {
    private static String host = "api.shop.example/";
    private static String scheme = "https";

    public static String getBaseUrl() {
        // A null or empty host set through setHost falls back to the default host. This keeps the
        // base URL from ever being the scheme plus "://" alone.
        if (TextUtils.isEmpty(host)) {
            host = "api.shop.example/";
        }
        return scheme + "://" + host;
    }

    public static void setHost(String host) {
        ApiHost.host = host;
    }

    public static String buildUrl(String appendQueryPath) {
        return String.format("%1$s%2$s", getBaseUrl(), appendQueryPath);
    }

    public static void useHttp() {
        scheme = "http";
    }

    public static String buildWebUrl(String appendQueryPath) {
        return String.format("%1$s%2$s", getWebHost(), appendQueryPath);
    }

    public static void useHttps() {
        scheme = "https";
    }

    public static String getWebHost() {
        // A stored webHost replaces the default web host, and the trailing slash is appended here.
        String webHost = (String) PreferenceStore.getInstance().get("webHost", "");
        if (!StringUtils.isEmpty(webHost)) {
            return scheme + "://" + webHost + "/";
        }
        return scheme + "://web.shop.example/";
    }

    public static boolean isKnownHost(String response) {
        // Matching is a substring test anywhere in the text, so a longer URL that contains one of
        // these hosts also counts.
        if (!StringUtils.isEmpty(response)
                && (response.contains("api.shop.example/") ||
                 response.contains("api.dev.shop.example/")||
                 response.contains("api.test.shop.example/") ||
                 response.contains("api.staging.shop.example/"))) {
            return true;
        }
        return false;
    }

    public static String getCustomerServiceUrl() {
        String res = PreferenceStore.getInstance().get("key_dian_ping_service_url", "").toString();
        // A stored service URL is returned whole, ignoring the current scheme. Otherwise the host
        // is chosen by whether the base URL contains one of two hosts, and the current scheme is
        // used.
        if (!TextUtils.isEmpty(res)) {// 动态生成客服地址
            return res;
        }else{
            String tel = "";
            if (getBaseUrl().contains("api.shop.example/")
                    || getBaseUrl().contains("api.qa.shop.example/")) {
                tel = "://support.reviews.example";
            } else {
                tel = "://support-test.reviews.example";
            }
            return scheme + tel + "/csCenter/wmShopcenter";
        }
    }
}
