package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.CodedInputStream;
import com.google.tagmanager.protobuf.ExtensionRegistryLite;
import com.google.tagmanager.protobuf.InvalidProtocolBufferException;
import com.google.tagmanager.protobuf.Parser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Stand-in for Tag Manager's Serving$Rule parser: runs the rule's own parsing constructor. */
final class y implements Parser<Serving$Rule> {
    @Override
    public Serving$Rule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            Constructor<Serving$Rule> parse = Serving$Rule.class.getDeclaredConstructor(CodedInputStream.class, ExtensionRegistryLite.class);
            parse.setAccessible(true);
            return parse.newInstance(input, registry);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
                throw (InvalidProtocolBufferException) e.getCause();
            }
            // Other constructor failures are wrapped in IllegalStateException here, while the
            // library's parser calls the constructor directly and lets them through.
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
