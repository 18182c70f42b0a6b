package unnamed;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A broker API request: GET of the request url (or the service url) with "cmd=<cmd>&" and the
 * parameters, tried up to getMaxAttempts() times.
 */
abstract class BaseRequest {
    protected final Context context;
    protected final int cmd;
    protected String requestUrl;

    BaseRequest(Context context, int cmd) {
        this.context = context;
        this.cmd = cmd;
    }

    protected int getMaxAttempts() {
        return 1;
    }

    protected String getServiceUrl() {
        return requestUrl;
    }

    public String resolveUrl(String url) {
        return url;
    }

    /**
     * The answer's body, or null when every attempt failed.
     */
    public final String send(String params) {
        String url = resolveUrl(requestUrl != null ? requestUrl : getServiceUrl()) + "cmd=" + cmd + "&" + params;
        for (int attempt = 0; attempt < getMaxAttempts(); attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() == 200) {
                    return new String(DirectTunnel.readAll(connection.getInputStream()), "UTF-8");
                }
            } catch (Exception e) {
                Logger.log("BaseRequest", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }
}
