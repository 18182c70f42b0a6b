package com.google.analytics.containertag.common;

/** Stand-in for Tag Manager's function argument names. */
public enum Key {
    ADDITIONAL_PARAMS, ARG0, ARG1, ESCAPE, FUNCTION_CALL_NAME, ITEM_SEPARATOR, KEY_VALUE_SEPARATOR
}
