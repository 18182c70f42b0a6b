/*
 * When a task finishes, drops its entry from the owning thread pool without cancelling it.
 */
package com.amap.api.services.core;

final class PoolRemoveListener implements TaskListener {
    final ThreadPool pool;
    PoolRemoveListener(ThreadPool pool) {
        this.pool = pool;
    }

    @Override
    public final void onFinished(TaskHandle task) {
        pool.removeTask(task, false);
    }
}
