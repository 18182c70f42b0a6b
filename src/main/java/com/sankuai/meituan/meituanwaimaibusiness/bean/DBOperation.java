/*
 * Holder class for OperationListener that cannot be instantiated. Each of the listener's methods
 * receives the object that the write concerned.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean;

/**
 * A write to the local store, reported object by object.
 */
public final class DBOperation {
    /**
     * Private, so the class is never instantiated.
     */
    private DBOperation() {
    }

    public interface OperationListener {
        void onSucceed(Object object);

        void onError(Object object);
    }
}
