/*
 * Keeps one process-wide fixed-size executor and a map from task handles to their futures, so a
 * task can later be forgotten or cancelled by its handle. Finished tasks reach removeTask through
 * the pool's own listener.
 */
package com.amap.api.services.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 全局线程池
 */
public final class ThreadPool {
    private static ThreadPool instance = null;
    private ConcurrentHashMap<TaskHandle, Future<?>> futures = new ConcurrentHashMap<TaskHandle, Future<?>>();
    private TaskListener removeListener = new PoolRemoveListener(this);
    private ExecutorService executor;

    /**
     * If creating the executor fails, the error is logged and executor stays null.
     */
    private ThreadPool(int threadCount) {
        try {
            this.executor = Executors.newFixedThreadPool(threadCount);
        } catch (Throwable ex) {
            ErrorReporter.logError(ex, "TPool", "ThreadPool");
            ex.printStackTrace();
        }
    }

    //单例获取实例
    public static ThreadPool getInstance(int threadCount) {
        // Only the first call's threadCount takes effect; later values are ignored.
        synchronized (ThreadPool.class) {
            if (instance == null) {
                instance = new ThreadPool(threadCount);
            }
            return instance;
        }
    }

    final void removeTask(TaskHandle task, boolean cancel) {
        synchronized (this) {
            try {
                Future<?> future = futures.remove(task);
                // An unknown handle yields null and nothing is cancelled; cancel(true) may
                // interrupt a running task.
                if (cancel && future != null) {
                    future.cancel(true);
                }
            } catch (Throwable ex) {
                ErrorReporter.logError(ex, "TPool", "removeQueue");
                ex.printStackTrace();
            }

        }
    }

}
