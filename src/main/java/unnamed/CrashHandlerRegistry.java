/*
 * Lets several crash handlers share the JVM's default uncaught-exception handler. The first
 * register saves whatever default handler was in place and installs one CrashHandlerRegistry. When
 * a thread dies, that instance runs every registered handler in turn and then decides whether to
 * forward the crash to the saved handler. When the last handler is unregistered, the saved handler
 * goes back in, as long as nothing else has replaced the default in the meantime. All state is
 * static, so one registry serves the whole process.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The default handler of uncaught exceptions while crash handlers are registered: each registered
 * handler reports the crash, then it goes on to the handler that was there before unless every
 * registered handler keeps it. That handler is put back when the last one is unregistered.
 */
public final class CrashHandlerRegistry implements Thread.UncaughtExceptionHandler {
    /**
     * A copy-on-write list, so uncaughtException can iterate it on the crashing thread while
     * register or unregister change it on another thread.
     */
    private static final List<CrashHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Captured only on the first install, so a later register never overwrites it with the
     * registry itself.
     */
    private static Thread.UncaughtExceptionHandler previous;
    /**
     * Ensures only one registry instance is installed, however many handlers are registered.
     */
    private static boolean installed;

    /**
     * Synchronized with unregister, so saving the old default and installing the new one happen as
     * one step.
     */
    public static synchronized void register(CrashHandler handler) {
        handlers.add(handler);
        if (!installed) {
            // Saves the current default before replacing it. It may be null if none was set, and
            // then crashes are never forwarded.
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandlerRegistry());
            installed = true;
        }
    }

    /**
     * Removing a handler that was never registered is harmless; the list is simply unchanged.
     */
    public static synchronized void unregister(CrashHandler handler) {
        handlers.remove(handler);
        // Restores the saved handler only when the registry is still the installed default; if
        // some other code has replaced it since, that replacement is left in place.
        if (handlers.isEmpty() && installed && Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerRegistry) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            installed = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Starting from isEmpty means a crash that arrives after every handler was removed, but
        // before the default was restored, still reaches the previous handler.
        boolean passOn = handlers.isEmpty();
        for (CrashHandler handler : handlers) {
            handler.handle(thread, throwable);
            // One PASS_ON handler is enough to forward the crash. For example, with one PASS_ON
            // handler and one that keeps the crash, both report it and the previous handler also
            // runs.
            passOn |= handler.strategy == CrashHandler.PASS_ON;
        }
        // A previous handler of null means there is nothing to forward to, so a kept crash goes no
        // further.
        if (passOn && previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
