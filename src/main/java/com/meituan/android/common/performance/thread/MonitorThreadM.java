/*
 * Shared once-a-second loop for collectors that sample over time. add registers a listener once.
 * judgeStart starts a single thread when some listener is running. The loop calls onExecute on
 * each listener that wants another tick and drops the others. The thread ends itself when the list
 * empties, and judgeStop also removes listeners that are not running and interrupts the thread
 * once none are left.
 */
package com.meituan.android.common.performance.thread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One monitor thread for the statistics that sample over time: once a second it runs each
 * listener that wants another tick, and it ends when none does.
 */
public final class MonitorThreadM {
    public interface MonitorListener {
        boolean isRunning();

        boolean needExecuteNext();

        boolean onExecute();
    }

    private static final MonitorThreadM instance = new MonitorThreadM();
    /**
     * Copy-on-write, so the loop and judgeStop iterate over snapshots while other threads add or
     * remove listeners.
     */
    private final List<MonitorListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this object's lock, and null whenever no loop is running.
     */
    private Thread thread;

    public static MonitorThreadM getInstance() {
        return instance;
    }

    public void add(MonitorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void judgeStart() {
        // Does nothing while a loop exists, so at most one thread is started.
        if (thread == null && anyRunning()) {
            thread = new Thread(this::tick, "MonitorThreadM");
            thread.start();
        }
    }

    public synchronized void judgeStop() {
        for (MonitorListener listener : listeners) {
            if (!listener.isRunning()) {
                listeners.remove(listener);
            }
        }
        if (thread != null && listeners.isEmpty()) {
            // The interrupt ends the loop at its next check or wakes it from its sleep.
            thread.interrupt();
            thread = null;
        }
    }

    private boolean anyRunning() {
        for (MonitorListener listener : listeners) {
            if (listener.isRunning()) {
                return true;
            }
        }
        return false;
    }

    private void tick() {
        while (!Thread.currentThread().isInterrupted()) {
            for (MonitorListener listener : listeners) {
                if (listener.needExecuteNext()) {
                    // The result of onExecute is ignored.
                    listener.onExecute();
                } else {
                    listeners.remove(listener);
                }
            }
            synchronized (this) {
                if (listeners.isEmpty()) {
                    // Clears the field only if it still holds this thread, so a newer thread
                    // started after judgeStop is not forgotten.
                    if (thread == Thread.currentThread()) {
                        thread = null;
                    }
                    return;
                }
            }
            try {
                // The sleep comes after the work, so ticks are one second apart plus the time the
                // listeners take.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
