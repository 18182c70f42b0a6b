package com.google.tagmanager.protobuf;

/** Stand-in for Tag Manager's protobuf message builder base: the unknown fields it carries. */
public abstract class GeneratedMessageLite$Builder {
    protected ByteString unknownFields = ByteString.EMPTY;

    public final ByteString getUnknownFields() {
        return unknownFields;
    }
}
