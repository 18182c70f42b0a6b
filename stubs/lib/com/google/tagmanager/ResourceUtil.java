package com.google.tagmanager;

/** Stand-in for Tag Manager's resource helpers: the expanded function call type. */
final class ResourceUtil {
    static final class ExpandedFunctionCall {
    }
}
