package com.google.common;

/** Stand-in for Tag Manager's clock interface: wall-clock and relative time in milliseconds. */
public interface Clock {
    long currentTimeMillis();

    long relativeTimeMillis();
}
