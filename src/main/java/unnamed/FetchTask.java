/*
 * Body of the thread that fetchAsync starts. After a 600 ms pause it registers the listener, runs
 * the fetch and clears the fetching flag.
 */
package unnamed;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

final class FetchTask
implements Runnable
{
  final ConfigListener listener;
  final ConfigProvider provider;

  FetchTask(ConfigListener listener, ConfigProvider provider)
  {
    this.listener = listener;
    this.provider = provider;
  }

  public final void run()
  {
    SystemClock.sleep(600L);
    if (this.listener != null)
      ConfigFetcher.cache.put(this.listener.toString(), new WeakReference(this.listener));
    ConfigFetcher.fetch(this.provider);
    // Cleared only after fetch returns, so fetchAsync rejects calls until then.
    ConfigFetcher.fetching.set(false);
  }
}
