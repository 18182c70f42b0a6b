package com.google.tagmanager.protobuf;

import java.io.IOException;

/** Stand-in for Tag Manager's protobuf lite message base. */
public abstract class GeneratedMessageLite {
    protected int memoizedHashCode;

    protected GeneratedMessageLite() {
    }

    protected GeneratedMessageLite(GeneratedMessageLite$Builder builder) {
    }

    public abstract GeneratedMessageLite getDefaultInstanceForType();

    public abstract Parser<? extends GeneratedMessageLite> getParserForType();

    public abstract boolean isInitialized();

    public abstract GeneratedMessageLite$Builder newBuilderForType();

    public abstract GeneratedMessageLite$Builder toBuilder();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    protected abstract MutableMessageLite internalMutableDefault();

    // The mutable form of a message lives in a class of its own, found by name.
    protected static MutableMessageLite internalMutableDefault(String className) {
        try {
            return (MutableMessageLite) Class.forName(className).getMethod("getDefaultInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException("No mutable message class " + className, e);
        }
    }

    // These messages are not Serializable, so nothing stands in for them.
    protected Object writeReplace() {
        return this;
    }

    // A message without extensions has nothing to freeze.
    protected void makeExtensionsImmutable() {
    }

    protected boolean parseUnknownField(CodedInputStream input, CodedOutputStream unknownFields, ExtensionRegistryLite registry, int tag) throws IOException {
        return input.skipField(tag, unknownFields);
    }
}
