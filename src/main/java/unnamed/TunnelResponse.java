/*
 * Reply matched to a request by id; code holds the code from the frame or a negative failure code
 * set locally.
 */
package unnamed;

import org.json.JSONObject;

public final class TunnelResponse {
    public String id;
    public int code;
    public JSONObject headers;
    public byte[] body;

}
