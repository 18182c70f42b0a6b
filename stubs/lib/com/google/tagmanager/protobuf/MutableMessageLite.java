package com.google.tagmanager.protobuf;

/** Stand-in for Tag Manager's protobuf mutable message type. */
public interface MutableMessageLite {
}
