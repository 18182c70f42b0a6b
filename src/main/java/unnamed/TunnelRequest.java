/*
 * Request fields that SocketTunnel writes into a frame; id lets the reply be matched back to its
 * task.
 */
package unnamed;

import org.json.JSONObject;

public final class TunnelRequest {
    public String method;
    public String url;
    public JSONObject headers;
    public byte[] body;
    public int timeout;
    public String id;
    public boolean needAck;
}
