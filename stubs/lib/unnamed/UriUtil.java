/*
 * Stand-in for the platform helper that the renamed OkHttp-style HttpRequest uses to turn its URL
 * into a URI, leniently: characters a URI forbids (such as spaces) are escaped.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

final class UriUtil {
    private static final UriUtil INSTANCE = new UriUtil();

    static UriUtil get() {
        return INSTANCE;
    }

    static URI toUri(URL url) throws URISyntaxException {
        return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
    }
}
