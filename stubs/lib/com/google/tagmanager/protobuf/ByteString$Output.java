package com.google.tagmanager.protobuf;

import java.io.OutputStream;

/** Stand-in for Tag Manager's protobuf ByteString output: a stream that collects a ByteString, through protobuf-java. */
public final class ByteString$Output extends OutputStream {
    private final com.google.protobuf.ByteString.Output out = com.google.protobuf.ByteString.newOutput();

    @Override
    public void write(int b) {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        out.write(b, off, len);
    }

    public ByteString toByteString() {
        return new ByteString(out.toByteString());
    }
}
