package com.google.tagmanager;

import android.content.Context;

/** Stand-in for Tag Manager's install referrer store: keeps the last referrer in the app's preferences. */
final class bi {
    static void c(Context context, String referrer) {
        context.getSharedPreferences("gtm_install_referrer", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
    }
}
