/*
 * Decides whether the caller runs in the app's main process. It finds this pid among the running
 * processes and compares that process's name with the application's declared process name. The
 * name and the yes/no answer are cached in volatile statics, each behind its own lock. A found
 * name is reused by later calls, but a failed lookup is not cached and is retried next time.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {
    private static volatile Boolean cachedIsMain = null;
    private static Object lock = new Object();
    private static volatile String cachedProcessName = null;
    private static Object processNameLock = new Object();

    /**
     * The fast path reads the volatile cache without locking. A null context or an unknown process
     * name returns false and leaves the cache empty.
     */
    public static boolean isMainProcess(Context context) {
        if (cachedIsMain != null) {
            return cachedIsMain;
        }
        synchronized (lock) {
            if (context != null) {
                String name = getCachedProcessName(context);
                if (name == null) {
                    return false;
                }
                // ApplicationInfo.processName names the app's default process, so only that
                // process caches true.
                cachedIsMain = name.equals(context.getApplicationInfo().processName);
                return cachedIsMain;
            }
            return false;
        }
    }

    private static String getCachedProcessName(Context context) {
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        synchronized (processNameLock) {
            // A null result is stored too, which leaves the cache empty, so the next call queries
            // again.
            cachedProcessName = queryProcessName(context);
            return cachedProcessName;
        }
    }

    private static String queryProcessName(Context context) {
        try {
            if (context == null) {
                return null;
            }
            int pid = Process.myPid();
            List<RunningAppProcessInfo> list = ((ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (list == null || list.size() <= 0) {
                return null;
            }
            Iterator iterator = list.iterator();
            RunningAppProcessInfo next;
            // Walks the list, skipping null entries, until an entry's pid matches Process.myPid();
            // running out of entries returns null.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                next = (RunningAppProcessInfo) iterator.next();
            } while (next == null || next.pid != pid);
            return next.processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
