/*
 * Holds one process-wide JSON object of routing settings, which is replaced whole when a fetch
 * succeeds. Until then every getter returns its built-in default. refresh starts RetryTask on the
 * io scheduler, and the refreshing flag, set and cleared under the instance lock, prevents
 * overlapping fetches. The access$ methods build the config request, run it through a tunnel,
 * accept a good answer, and reset the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The routing settings that the SDK's config server sends, with defaults until it has answered.
 */
public final class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();
    private static final String CONFIG_URL = "http://metrics.example/broker-service/api/tunnelconfig";
    /**
     * Volatile and replaced as a whole object, so readers on any thread see either the old
     * settings or the new ones, never a mix.
     */
    volatile JSONObject value = new JSONObject();
    /**
     * Guarded by the instance lock, in both refresh and access$7700.
     */
    private boolean refreshing;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the settings in the background (RetryTask), unless a fetch is under way.
     */
    public synchronized void refresh() {
        // A second call while a fetch is running does nothing. The flag has to be cleared through
        // access$7700, or later refreshes never start.
        if (!refreshing) {
            refreshing = true;
            Observable.create(new RetryTask(this)).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    static Request access$7800(GlobalConfig config) {
        // A fixed 10 s timeout, independent of the configured request timeout, so the config can
        // load before any config exists.
        return new RequestBuilder().setUrl(Sdk.resolveBrokerUrl(CONFIG_URL)).setTimeout(10000).build();
    }

    static Response access$7400(GlobalConfig config, Request request, int channelType) {
        // Blocks the calling thread until the tunnel answers. Errors are mapped to a response by
        // ErrorMapper, and a tunnel that emits nothing gives a -170 error response.
        return (Response) TunnelManager.getInstance(Sdk.getContext()).createTunnel(request, channelType)
                .onErrorReturn(new ErrorMapper(null)).toBlocking().firstOrDefault(new ResponseBuilder().setErrorCode(-170).build());
    }

    /**
     * Takes the body as the new settings when it is a JSON object from a 2xx answer.
     */
    static boolean access$7500(GlobalConfig config, Request request, Response response) {
        // status / 100 == 2 accepts any 2xx answer; 204 and 299 both give 2. An invalid response,
        // another status or a null body keeps the old settings.
        if (!response.isValid() || response.getStatusCode() / 100 != 2 || response.getBody() == null) {
            return false;
        }
        try {
            config.value = new JSONObject(new String(response.getBody(), "UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static void access$7700(GlobalConfig config, boolean refreshing) {
        synchronized (config) {
            config.refreshing = refreshing;
        }
    }

    /**
     * A missing key or a non-array value gives null, while an empty array gives an empty list;
     * callers can tell "not configured" from "configured empty".
     */
    private List<String> list(String key) {
        JSONArray array = value.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            result.add(array.optString(i));
        }
        return result;
    }

    public int getFirstFallbackDelay() {
        // Returns the default whenever the key is missing or not a number.
        return value.optInt("firstFallbackDelay", 3000);
    }

    public int getSecondFallbackDelay() {
        return value.optInt("secondFallbackDelay", 6000);
    }

    public int getRequestTimeout() {
        return value.optInt("requestTimeout", 15000);
    }

    public int getConnectWaitTime() {
        return value.optInt("connectWaitTime", 3000);
    }

    public boolean isPollingDisabled() {
        return value.optBoolean("pollingDisabled");
    }

    public boolean isStatisticsEnabled() {
        return value.optBoolean("statisticsEnabled", true);
    }

    public boolean isTunnelEnabled() {
        return value.optBoolean("tunnelEnabled");
    }

    public boolean isHostCheckDisabled() {
        return value.optBoolean("hostCheckDisabled");
    }

    public boolean isCipEnabled() {
        return value.optBoolean("cipEnabled", true);
    }

    public boolean hasCipPostError() {
        return value.optBoolean("cipPostError");
    }

    // channel types: 2 = cip, 3 = http, 4 = wns
    public int getChannelType() {
        return value.optInt("channelType", 3);
    }

    public List<String> getTunnelHosts() {
        return list("tunnelHosts");
    }

    public List<String> getCipWhiteList() {
        return list("cipWhiteList");
    }

    public List<String> getDefaultPathSuffixes() {
        return list("defaultPathSuffixes");
    }

    public List<String> getDefaultUrls() {
        return list("defaultUrls");
    }

    public List<String> getCipUrls() {
        return list("cipUrls");
    }

    public List<String> getWnsUrls() {
        return list("wnsUrls");
    }

    /**
     * The socket tunnel's servers, as "host:port".
     */
    public List<String> getTunnelAddresses() {
        List<String> addresses = list("tunnelAddresses");
        // Unlike the other list getters, never null: a missing key gives an empty, modifiable
        // list.
        return addresses == null ? new ArrayList<String>() : addresses;
    }
}
