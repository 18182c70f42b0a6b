/*
 * Carries a command, a context and an optional explicit url for one request.
 */
package unnamed;

import android.content.Context;

/**
 * A broker API request: its command, its url (requestUrl, or else the service url, as resolveUrl
 * gives it) and how many times it may be tried.
 */
abstract class BaseRequest {
    protected final Context context;
    protected final int cmd;
    protected String requestUrl;

    BaseRequest(Context context, int cmd) {
        this.context = context;
        this.cmd = cmd;
    }

    /**
     * One attempt by default; subclasses may allow retries by overriding this.
     */
    protected int getMaxAttempts() {
        return 1;
    }

    protected String getServiceUrl() {
        return requestUrl;
    }

    /**
     * Returns the url unchanged unless a subclass rewrites it.
     */
    public String resolveUrl(String url) {
        return url;
    }
}
