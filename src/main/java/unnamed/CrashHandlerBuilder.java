/*
 * Collects a name and a strategy and then creates the handler.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a CrashHandler for a listener.
 */
public final class CrashHandlerBuilder {
    private final CrashReportListener listener;
    /**
     * The defaults, an empty name and PASS_ON, are kept unless the setters change them.
     */
    private String name = "";
    private int strategy = CrashHandler.PASS_ON;

    public CrashHandlerBuilder(Context context, CrashReportListener listener) {
        this.listener = listener;
    }

    public CrashHandlerBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public CrashHandlerBuilder setStrategy(int strategy) {
        this.strategy = strategy;
        return this;
    }

    /**
     * Each call makes a new handler from the current settings.
     */
    public CrashHandler build() {
        return new CrashHandler(name, strategy, listener);
    }
}
