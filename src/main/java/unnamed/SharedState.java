/*
 * Static state holder: a thread pool, a string-keyed map of instances, a reference count and a
 * debug flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SharedState
{
  private static final String TAG;
  private static Executor executor;
  private static HashMap<String, SharedState> instances;
  private static int refCount;
  static int count;
  /**
   * Copied once at class load; later changes to LogReporter.debug are not seen here.
   */
  static boolean debugEnabled = LogReporter.debug;

  static
  {
    TAG = SharedState.class.getSimpleName();
    executor = new ThreadPoolExecutor(3, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    instances = new HashMap();
    refCount = 0;
  }
}
