package com.google.tagmanager.protobuf;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Tag Manager's protobuf CodedInputStream: reads the wire format through protobuf-java's. */
public final class CodedInputStream {
    private final com.google.protobuf.CodedInputStream in;

    CodedInputStream(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    public static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(input));
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public int readRawVarint32() throws IOException {
        return in.readRawVarint32();
    }

    public int pushLimit(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    public void popLimit(int oldLimit) {
        in.popLimit(oldLimit);
    }

    public int getBytesUntilLimit() {
        return in.getBytesUntilLimit();
    }

    // Copies the field to output and tells whether parsing goes on (false at an end-group tag).
    public boolean skipField(int tag, CodedOutputStream output) throws IOException {
        return in.skipField(tag, output.out);
    }
}
