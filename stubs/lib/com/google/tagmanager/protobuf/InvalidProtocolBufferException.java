package com.google.tagmanager.protobuf;

import java.io.IOException;

/** Stand-in for Tag Manager's protobuf parse failure, carrying the part of the message read so far. */
public class InvalidProtocolBufferException extends IOException {
    private GeneratedMessageLite unfinishedMessage;

    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(GeneratedMessageLite message) {
        unfinishedMessage = message;
        return this;
    }

    public GeneratedMessageLite getUnfinishedMessage() {
        return unfinishedMessage;
    }
}
