package com.google.tagmanager;

/** Stand-in for Tag Manager's runtime factory interface: the same shape as the rule factory's. */
interface af extends bt {
}
