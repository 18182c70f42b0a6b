package com.google.tagmanager;

/** Stand-in for Tag Manager's escape kinds: a none, b URL, c backslash. */
final class bl {
    static final int a = 0;
    static final int b = 1;
    static final int c = 2;
}
