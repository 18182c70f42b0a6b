package com.google.tagmanager;

/** Stand-in for Tag Manager's typed number, compared by value. */
final class er {
    private final double value;

    er(double value) {
        this.value = value;
    }

    int a(er other) {
        return Double.compare(value, other.value);
    }
}
