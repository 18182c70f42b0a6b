package com.google.tagmanager;

/** Stand-in for Tag Manager's container opener: hands the opened container to the threads waiting on it. */
class ContainerOpener {
    Container mContainer;

    synchronized void callNotifiers(Container container) {
        mContainer = container;
        notifyAll();
    }
}
