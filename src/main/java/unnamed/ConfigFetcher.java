/*
 * Fetches the remote config over HTTP GET on a background thread, stores per-type enable flags and
 * the raw sampleConfig and hertz arrays in ConfigStore, then hands the hertz text to waiting
 * listeners. fetchAsync uses the fetching flag to let one fetch run at a time. FetchTask registers
 * its listener in cache, calls fetch and then clears the flag. Each handled success or failure
 * path in fetch ends in clearCache, which notifies registered listeners with the hertz text or
 * null and then empties cache.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetcher
{
  static String TAG;
  /**
   * Listeners waiting for the running fetch, keyed by toString, so adding the same listener again
   * replaces its entry. Held weakly, so a waiting fetch does not keep a listener alive.
   */
  static ConcurrentHashMap<String, WeakReference<ConfigListener>> cache;
  /**
   * Created lazily by fetchAsync and reset by FetchTask, so FetchTask relies on fetchAsync having
   * run first.
   */
  static AtomicBoolean fetching;

  static
  {
    TAG = ConfigFetcher.class.getSimpleName();
    cache = new ConcurrentHashMap();
  }

  static void fetch(ConfigProvider provider)
  {
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    // The app id is appended unencoded as the appId parameter, followed by compress=false.
    String url = new StringBuilder(Sdk.resolveBrokerUrl("https://config-broker.example/broker-service/api/config?op=all&v=1&appId=")).append(provider.getAppId()).append("&compress=false").toString();
    try
    {
      connection = (HttpURLConnection)new URL(url).openConnection();
      Set headers = HeaderBuilder.buildHeaders(SdkCore.getInstance().getContext(), provider).entrySet();
      Logger.log(TAG, new StringBuilder("header:").append(headers.toString()).toString());
      Iterator iterator = headers.iterator();
      while (iterator.hasNext())
      {
        Map.Entry header = (Map.Entry)iterator.next();
        if (header != null)
          connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
      }
      connection.setReadTimeout(15000);
      connection.setConnectTimeout(20000);
      connection.setRequestMethod("GET");
      // HttpURLConnection's getInputStream throws for error statuses, so those usually reach the
      // catch block rather than the non-2xx branch.
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      StringBuilder body = new StringBuilder();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        body.append(line);
      }
      int responseCode = connection.getResponseCode();
      // any 2xx status counts as success
      if (responseCode / 100 == 2)
      {
        Logger.log(TAG, body.toString());
        if (!TextUtils.isEmpty(body.toString()))
        {
          JSONObject json = new JSONObject(body.toString());
          JSONArray types = json.optJSONArray("types");
          if (types != null)
          {
            // Each returned type is compared with every known id, ignoring case. A match stores
            // its enable flag under the known spelling: {"id":"Foo","enable":true} with known id
            // foo stores true under foo. A missing enable reads as false.
            for (int i = 0; i < types.length(); i++)
            {
              JSONObject type = types.optJSONObject(i);
              for (String id : ConfigTypes.ids)
              {
                if ((type != null) && (type.optString("id").equalsIgnoreCase(id)))
                  ConfigStore.put(id, type.optBoolean("enable"));
              }
            }
          }
          ConfigStore.put("sample_config_key", json.optJSONArray("sampleConfig").toString());
          ConfigStore.put("hertz_config_key", json.optJSONArray("hertz").toString());
          ConfigStore.put("config_modified_time_key", System.currentTimeMillis());
          clearCache(json.optJSONArray("hertz").toString());
        }
        else
        {
          // An empty 2xx body counts as a failure: listeners get null and ConfigStore is left
          // unchanged.
          clearCache(null);
        }
      }
      else
      {
        Logger.log(TAG, new StringBuilder("responseCode:").append(responseCode).toString());
        clearCache(null);
      }
    }
    catch (Exception e)
    {
      // Parse and I/O failures still give listeners a callback, with null.
      clearCache(null);
      Logger.log(TAG, e);
    }
    catch (AssertionError | InternalError e)
    {
      clearCache(null);
      Logger.log(TAG, e);
    }
    finally
    {
      // Both resources are released on every path; close failures are only printed.
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      if (connection != null)
      {
        try
        {
          connection.disconnect();
        }
        catch (AssertionError e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  public static synchronized void fetchAsync(ConfigProvider provider, ConfigListener listener)
  {
    // A null provider is ignored silently: the listener is neither registered nor notified.
    if (provider == null)
      return;
    if (fetching == null)
    {
      AtomicBoolean flag = new AtomicBoolean(false);
      fetching = flag;
    }
    // only one fetch runs at a time
    if ((fetching.get()) || (!fetching.compareAndSet(false, true)))
      return;
    // Only FetchTask adds a listener to cache, so a listener passed while a fetch is running gets
    // no callback.
    try
    {
      Thread thread = new Thread(new FetchTask(listener, provider));
      thread.start();
    }
    catch (Exception e)
    {
      // Reset so that a failed thread start does not block later fetches.
      fetching.set(false);
      Logger.log(TAG, e);
    }
    catch (AssertionError e)
    {
      fetching.set(false);
      Logger.log(TAG, e);
    }
    catch (InternalError e)
    {
      fetching.set(false);
      Logger.log(TAG, e);
    }
  }

  /**
   * Hands the hertz config (null when the fetch failed) to every registered listener, then drops
   * them. Null entries and cleared references are skipped.
   */
  static void clearCache(String hertzConfig)
  {
    if (cache == null)
      return;
    Iterator iterator = cache.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      if (entry == null)
        continue;
      WeakReference reference = (WeakReference)entry.getValue();
      if (reference == null)
        continue;
      if (reference.get() == null)
        continue;
      ((ConfigListener)reference.get()).onConfigFetched(hertzConfig);
    }
    // Because cache is cleared after delivery, each listener is notified once and must register
    // again for the next fetch.
    cache.clear();
  }
}
