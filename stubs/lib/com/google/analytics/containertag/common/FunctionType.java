package com.google.analytics.containertag.common;

/** Stand-in for Tag Manager's function names, one per macro or predicate function here. */
public enum FunctionType {
    ADVERTISER_ID, CONTAINS, FUNCTION_CALL, JOINER, LANGUAGE, LESS_EQUALS, LESS_THAN, MOBILE_ADWORDS_UNIQUE_ID, OS_VERSION
}
