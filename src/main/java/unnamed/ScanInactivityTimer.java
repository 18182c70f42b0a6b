/*
 * Posts itself on the main looper with a five-minute delay and finishes the activity when it runs.
 * Every onActivity restarts the wait, and onPause or shutdown cancels it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scan screen that has seen no barcode for five minutes while shown, sparing the battery.
 */
public final class ScanInactivityTimer implements Runnable {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScanInactivityTimer(Activity activity) {
        this.activity = activity;
    }

    public void onActivity() {
        // Removing first leaves at most one pending run, so the five minutes count from the latest
        // call.
        handler.removeCallbacks(this);
        handler.postDelayed(this, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        // Time spent paused is not counted; onResume starts a full five minutes again.
        handler.removeCallbacks(this);
    }

    public void shutdown() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
