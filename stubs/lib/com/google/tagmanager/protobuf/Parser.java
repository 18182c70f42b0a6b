package com.google.tagmanager.protobuf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Tag Manager's protobuf parser: every source is read through parsePartialFrom. */
public interface Parser<T> {
    T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    /**
     * Returns whatever parsePartialFrom read without checking isInitialized, unlike protobuf's
     * parseFrom, which throws when required fields are missing; every overload below funnels here,
     * so none of them checks either.
     */
    default T parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parsePartialFrom(input, registry);
    }

    default T parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }

    default T parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(CodedInputStream.newInstance(data), registry);
    }

    default T parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
    }

    default T parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(data.newCodedInput(), registry);
    }

    default T parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
    }

    default T parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parseFrom(CodedInputStream.newInstance(input), registry);
    }

    default T parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }

    // A varint length, then that many bytes of message; null at the end of the stream.
    default T parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            int first = input.read();
            if (first == -1) {
                return null;
            }
            byte[] data = new byte[com.google.protobuf.CodedInputStream.readRawVarint32(first, input)];
            new DataInputStream(input).readFully(data);
            return parseFrom(data, registry);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    default T parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }
}
