package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that reports the hosts seen for a url. Sends run on a shared pool.
 */
public final class HostReporter
{
  private static Executor executor;
  private static HostReporter instance;
  static boolean localLOGV;
  private Context context;
  private HashMap<String, Long> lastSent = new HashMap();
  private String baseUrl;
  private int throttleMillis = 300000;
  private int version;

  static
  {
    localLOGV = LogReporter.debug;
    // With an unbounded queue the pool never grows past its 3 core threads, and extra tasks wait
    // in the queue.
    executor = new ThreadPoolExecutor(3, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
  }

  private HostReporter(Context paramContext, String paramString, int paramInt)
  {
    this.context = paramContext;
    this.baseUrl = paramString;
    this.version = paramInt;
  }

  /**
   * The first call fixes context, base url and version. Arguments to later calls are ignored.
   */
  public static synchronized HostReporter getInstance(Context paramContext, int paramInt, String paramString)
  {
    if (instance == null)
      instance = new HostReporter(paramContext, paramString, paramInt);
    return instance;
  }

  public final synchronized void report(String paramString, List<String> paramList)
  {
    // the same url is reported at most once per throttle interval
    if ((!TextUtils.isEmpty(paramString)) && (paramList != null) && (!paramList.isEmpty())
        && ((!this.lastSent.containsKey(paramString))
            || (this.lastSent.get(paramString).longValue() + this.throttleMillis <= System.currentTimeMillis())))
    {
      // The timestamp is recorded before sending. A failed send therefore still blocks that url
      // for 300000 ms, which is 5 minutes.
      this.lastSent.put(paramString, Long.valueOf(System.currentTimeMillis()));
      StringBuilder localStringBuilder1 = new StringBuilder();
      for (int j = 0; j < paramList.size(); j++)
      {
        localStringBuilder1.append(paramList.get(j));
        if (j < paramList.size() - 1)
          localStringBuilder1.append(",");
      }
      String localObject3 = localStringBuilder1.toString();
      StringBuilder localStringBuilder3 = new StringBuilder();
      // Only the url is URL-encoded. Hosts are joined with commas as given, e.g. ["a","b"] becomes
      // host=a,b.
      localStringBuilder3.append("v=1&url=").append(URLEncoder.encode(paramString)).append("&host=").append(localObject3).append("&n=").append(new NetworkTypeHelper(this.context).getNetworkType());
      // The query is appended directly to baseUrl with no separator added.
      String str = this.baseUrl + localStringBuilder3.toString();
      executor.execute(new HostReportTask(this, str));
    }
  }
}
