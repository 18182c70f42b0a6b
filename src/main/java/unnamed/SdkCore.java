/*
 * Keeps one process-wide instance holding the application context given to init.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for the statistics SDK.
 */
final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    /**
     * volatile so that every thread sees the context set by init; it is null before init.
     */
    private volatile Context context;

    static SdkCore getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }
}
