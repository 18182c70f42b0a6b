package com.google.tagmanager.protobuf;

/** Stand-in for Tag Manager's protobuf extension registry; its messages here have no extensions. */
public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
