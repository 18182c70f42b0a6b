/*
 * A broker request that keeps the connection base's limit of three attempts but gets its service
 * URL and URL resolution from Sdk.
 */
package unnamed;

import android.content.Context;

final class BrokerSessionRequestV2 extends BrokerConnectionBase {
    BrokerSessionRequestV2(Context context, int cmd) {
        super(context, cmd);
    }

    @Override
    protected final String getServiceUrl() {
        return Sdk.getServiceUrl();
    }

    @Override
    public final String resolveUrl(String url) {
        return Sdk.resolveBrokerUrl(url);
    }
}
