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

/**
 * Fetches remote config on a background thread, one fetch at a time, and stores the type flags and
 * arrays in ConfigStore. Every outcome, success or failure, ends by clearing the listener cache.
 */
public class ConfigFetcher
{
  static String TAG;
  static ConcurrentHashMap<String, WeakReference<ConfigListener>> cache;
  static AtomicBoolean fetching;

  static
  {
    TAG = ConfigFetcher.class.getSimpleName();
    cache = new ConcurrentHashMap();
  }

  static void fetch(ConfigProvider paramProvider)
  {
    HttpURLConnection localConnection = null;
    BufferedReader localReader = null;
    // The app id is appended exactly as the provider returns it, and the response is requested
    // uncompressed.
    String str = new StringBuilder(Sdk.resolveBrokerUrl("https://config-broker.example/broker-service/api/config?op=all&v=1&appId=")).append(paramProvider.getAppId()).append("&compress=false").toString();
    try
    {
      localConnection = (HttpURLConnection)new URL(str).openConnection();
      Set localSet = HeaderBuilder.buildHeaders(SdkCore.getInstance().getContext(), paramProvider).entrySet();
      Logger.log(TAG, new StringBuilder("header:").append(localSet.toString()).toString());
      Iterator localIterator = localSet.iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        if (localEntry != null)
          localConnection.setRequestProperty((String)localEntry.getKey(), (String)localEntry.getValue());
      }
      localConnection.setReadTimeout(15000);
      localConnection.setConnectTimeout(20000);
      localConnection.setRequestMethod("GET");
      // The body is read before the status code. getInputStream throws for 4xx and 5xx statuses,
      // so those go to the catch and still clear the cache.
      localReader = new BufferedReader(new InputStreamReader(localConnection.getInputStream()));
      StringBuilder localStringBuilder = new StringBuilder();
      while (true)
      {
        String str1 = localReader.readLine();
        if (str1 == null)
          break;
        // readLine drops line breaks, so the body is joined without them. JSON parsing is
        // unaffected.
        localStringBuilder.append(str1);
      }
      int i = localConnection.getResponseCode();
      // any 2xx status counts as success
      if (i / 100 == 2)
      {
        Logger.log(TAG, localStringBuilder.toString());
        if (!TextUtils.isEmpty(localStringBuilder.toString()))
        {
          JSONObject localJSONObject = new JSONObject(localStringBuilder.toString());
          JSONArray localJSONArray = localJSONObject.optJSONArray("types");
          if (localJSONArray != null)
          {
            for (int j = 0; j < localJSONArray.length(); j++)
            {
              JSONObject localType = localJSONArray.optJSONObject(j);
              // Only ids listed in ConfigTypes.ids are stored, matched ignoring case. Non-object
              // entries are skipped, and a missing "enable" stores false.
              for (String str2 : ConfigTypes.ids)
              {
                if ((localType != null) && (localType.optString("id").equalsIgnoreCase(str2)))
                  ConfigStore.put(str2, localType.optBoolean("enable"));
              }
            }
          }
          // If "sampleConfig" or "hertz" is absent, toString on the null array throws and the
          // catch clears the cache. Type flags already stored above stay.
          ConfigStore.put("sample_config_key", localJSONObject.optJSONArray("sampleConfig").toString());
          ConfigStore.put("hertz_config_key", localJSONObject.optJSONArray("hertz").toString());
          ConfigStore.put("config_modified_time_key", System.currentTimeMillis());
          clearCache(localJSONObject.optJSONArray("hertz").toString());
        }
        else
        {
          clearCache(null);
        }
      }
      else
      {
        Logger.log(TAG, new StringBuilder("responseCode:").append(i).toString());
        clearCache(null);
      }
    }
    catch (Exception localException)
    {
      clearCache(null);
      Logger.log(TAG, localException);
    }
    catch (AssertionError | InternalError localError)
    {
      clearCache(null);
      Logger.log(TAG, localError);
    }
    finally
    {
      if (localReader != null)
      {
        try
        {
          localReader.close();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      }
      if (localConnection != null)
      {
        try
        {
          localConnection.disconnect();
        }
        catch (AssertionError localAssertionError)
        {
          localAssertionError.printStackTrace();
        }
      }
    }
  }

  /**
   * A null provider is ignored. The flag is created lazily under the class lock.
   */
  public static synchronized void fetchAsync(ConfigProvider paramProvider, ConfigListener paramListener)
  {
    if (paramProvider == null)
      return;
    if (fetching == null)
    {
      AtomicBoolean localAtomicBoolean2 = new AtomicBoolean(false);
      fetching = localAtomicBoolean2;
    }
    // only one fetch runs at a time
    if ((fetching.get()) || (!fetching.compareAndSet(false, true)))
      return;
    // The flag is reset here only if the thread fails to start. Otherwise FetchTask resets it
    // after fetch returns.
    try
    {
      Thread localThread = new Thread(new FetchTask(null, paramProvider));
      localThread.start();
    }
    catch (Exception localException)
    {
      fetching.set(false);
      Logger.log(TAG, localException);
    }
    catch (AssertionError localAssertionError)
    {
      fetching.set(false);
      Logger.log(TAG, localAssertionError);
    }
    catch (InternalError localInternalError)
    {
      fetching.set(false);
      Logger.log(TAG, localInternalError);
    }
  }

  /**
   * Drops every registered listener reference. Null entries and cleared references are skipped.
   */
  static void clearCache(String paramString)
  {
    if (cache == null)
      return;
    Iterator localIterator = cache.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      if (localEntry == null)
        continue;
      WeakReference localWeakReference = (WeakReference)localEntry.getValue();
      if (localWeakReference == null)
        continue;
      if (localWeakReference.get() == null)
        continue;
      localWeakReference.get();
    }
    cache.clear();
  }
}
