package com.google.tagmanager;

/** Stand-in for one of Tag Manager's no-op runtime factory interfaces. */
interface da {
    ev a();
}
