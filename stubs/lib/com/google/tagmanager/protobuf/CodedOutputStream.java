package com.google.tagmanager.protobuf;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for Tag Manager's protobuf CodedOutputStream: writes the wire format through protobuf-java's. */
public final class CodedOutputStream {
    final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(OutputStream output) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(output));
    }

    public static int computeInt32SizeNoTag(int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        out.writeInt32(fieldNumber, value);
    }

    public void writeRawBytes(ByteString value) throws IOException {
        out.writeRawBytes(value.bytes);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
