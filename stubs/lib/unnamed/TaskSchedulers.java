/*
 * Stand-in for the request SDK's two Rx schedulers (the streams are the served RxJava 1.x):
 * requests run on the I/O pool, and results are delivered one at a time on one thread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import rx.Scheduler;
import rx.schedulers.Schedulers;

final class TaskSchedulers {
    private static final Scheduler DELIVERY = Schedulers.from(Executors.newSingleThreadExecutor(new DaemonThreads()));

    static Scheduler background() {
        return Schedulers.io();
    }

    static Scheduler delivery() {
        return DELIVERY;
    }

    private static final class DaemonThreads implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "sdk-delivery");
            thread.setDaemon(true);
            return thread;
        }
    }
}
