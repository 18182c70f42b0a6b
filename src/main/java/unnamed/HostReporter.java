/*
 * Process-wide singleton that reports a URL and the hosts it maps to, together with the current
 * network type. It builds a query on baseUrl and runs a HostReportTask for it on a small thread
 * pool. Reports for the same URL are throttled through lastSent.
 */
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

public final class HostReporter
{
  private static Executor executor;
  private static HostReporter instance;
  static boolean localLOGV;
  private Context context;
  /**
   * Last report time per URL in epoch milliseconds; entries are never removed.
   */
  private HashMap<String, Long> lastSent = new HashMap();
  private String baseUrl;
  /**
   * 300000 ms, i.e. one report per URL every 5 minutes.
   */
  private int throttleMillis = 300000;
  private int version;

  static
  {
    // Copied once at class load; later changes to LogReporter.debug are not seen here.
    localLOGV = LogReporter.debug;
    // With an unbounded queue, ThreadPoolExecutor never grows past its 3 core threads; extra tasks
    // wait in the queue.
    executor = new ThreadPoolExecutor(3, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
  }

  private HostReporter(Context context, String baseUrl, int version)
  {
    this.context = context;
    this.baseUrl = baseUrl;
    this.version = version;
  }

  public static synchronized HostReporter getInstance(Context context, int version, String baseUrl)
  {
    // Only the first caller's context, version and baseUrl are kept; later arguments are ignored.
    if (instance == null)
      instance = new HostReporter(context, baseUrl, version);
    return instance;
  }

  public final synchronized void report(String url, List<String> hosts)
  {
    // the same url is reported at most once per throttle interval
    if ((!TextUtils.isEmpty(url)) && (hosts != null) && (!hosts.isEmpty())
        && ((!this.lastSent.containsKey(url))
            || (this.lastSent.get(url).longValue() + this.throttleMillis <= System.currentTimeMillis())))
    {
      // Stamped before the task runs, so a failed send still uses up the throttle window.
      this.lastSent.put(url, Long.valueOf(System.currentTimeMillis()));
      StringBuilder hostBuilder = new StringBuilder();
      // Hosts are comma-joined without encoding, e.g. ["a","b"] gives "a,b", while url is
      // URL-encoded.
      for (int i = 0; i < hosts.size(); i++)
      {
        hostBuilder.append(hosts.get(i));
        if (i < hosts.size() - 1)
          hostBuilder.append(",");
      }
      String joinedHosts = hostBuilder.toString();
      StringBuilder query = new StringBuilder();
      query.append("v=1&url=").append(URLEncoder.encode(url)).append("&host=").append(joinedHosts).append("&n=").append(new NetworkTypeHelper(this.context).getNetworkType());
      // The query is appended as-is, so baseUrl must already end where parameters begin.
      String reportUrl = this.baseUrl + query.toString();
      executor.execute(new HostReportTask(this, reportUrl));
    }
  }
}
