package com.google.tagmanager;

/** Stand-in for one of Tag Manager's no-op runtime factory interfaces. */
interface ev {
    ev a();

    ev b();

    ev c();

    ev d();

    bt e();
}
