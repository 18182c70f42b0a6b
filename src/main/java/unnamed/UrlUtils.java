/*
 * Two string checks on urls: whether the string is empty, and whether its host is localhost or a
 * dotted four-number address.
 */
package unnamed;

import android.net.Uri;

final class UrlUtils {
    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A url on this machine or on a numeric IPv4 host, which only the socket tunnel or a direct
     * connection can reach.
     */
    static boolean isLocalUrl(String url) {
        String host = isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("localhost") || host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
    }
}
