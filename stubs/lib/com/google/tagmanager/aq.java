package com.google.tagmanager;

/** Stand-in for one of Tag Manager's no-op runtime factory interfaces. */
interface aq {
    ap a();

    ap b();
}
