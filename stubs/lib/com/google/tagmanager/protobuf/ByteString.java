package com.google.tagmanager.protobuf;

/** Stand-in for Tag Manager's protobuf ByteString: immutable bytes, held by the served protobuf-java ByteString. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(com.google.protobuf.ByteString.EMPTY);
    final com.google.protobuf.ByteString bytes;

    ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString$Output newOutput() {
        return new ByteString$Output();
    }

    public int size() {
        return bytes.size();
    }

    public ByteString concat(ByteString other) {
        return new ByteString(bytes.concat(other.bytes));
    }

    public CodedInputStream newCodedInput() {
        return new CodedInputStream(bytes.newCodedInput());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && bytes.equals(((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
