package com.google.tagmanager;

/** Stand-in for Tag Manager's container: when it was last refreshed, and the callbacks of a refresh. */
class Container {
    interface Callback {
        void containerRefreshBegin(Container container, RefreshType refreshType);

        void containerRefreshFailure(Container container, RefreshType refreshType, RefreshFailure failure);

        void containerRefreshSuccess(Container container, RefreshType refreshType);
    }

    enum RefreshType { SAVED, NETWORK }

    enum RefreshFailure { NO_NETWORK, IO_ERROR, SERVER_ERROR }

    long lastRefreshTime;

    long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
