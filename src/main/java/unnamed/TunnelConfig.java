/*
 * Holds the two JSON arrays in final fields that the constructor sets once.
 */
package unnamed;

import org.json.JSONArray;

/**
 * The white and black lists that the tunnel server sends when it accepts the registration.
 */
final class TunnelConfig {
    final JSONArray whiteList;
    final JSONArray blackList;

    TunnelConfig(JSONArray whiteList, JSONArray blackList) {
        this.whiteList = whiteList;
        this.blackList = blackList;
    }
}
