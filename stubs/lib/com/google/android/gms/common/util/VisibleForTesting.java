package com.google.android.gms.common.util;

/** Stand-in for the Play services marker of members widened for tests (no served artifact holds it). */
public @interface VisibleForTesting {
}
