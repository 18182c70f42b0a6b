/*
 * Counts started activities for a foreground check and keeps a shared pointer to the latest
 * resumed activity. It must be registered as the application's lifecycle callbacks for either to
 * hold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

/**
 * Follows the app's activities: the app is in the foreground while one of them is started, and
 * the last one resumed is AppApplication.currentActivity.
 */
public final class AppForegroundChecker implements Application.ActivityLifecycleCallbacks {
    /**
     * Start/stop pairs keep this at the number of visible activities. It is static and
     * unsynchronized, and the lifecycle callbacks update it.
     */
    private static int startedActivities;

    public static boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume overwrites the pointer, so it follows whichever activity came to the front
        // last.
        AppApplication.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The pointer is cleared only if it still names the destroyed activity, so a newer resumed
        // one is kept.
        if (AppApplication.currentActivity == activity) {
            AppApplication.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
