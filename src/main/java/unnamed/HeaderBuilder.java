/*
 * Builds a new header map for each config broker request from the provider's app id and client
 * info and the current network type.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of a config broker request.
 */
final class HeaderBuilder {
    static Map<String, String> buildHeaders(Context context, ConfigProvider provider) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("appId", provider.getAppId());
        headers.put("clientInfo", provider.getClientInfo());
        // The network type is read when the headers are built and sent as a decimal string.
        headers.put("network", String.valueOf(NetworkTypes.networkType(context)));
        return headers;
    }
}
