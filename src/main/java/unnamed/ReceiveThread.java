/*
 * Reads frames from a socket tunnel's input stream in a loop on a dedicated thread and acts on
 * each frame's type. Type 0 frames update the pong time and latency that the ping loop checks.
 * Type 2 frames either install a TunnelConfig built from the wl and bl arrays on the manager or
 * reject the registration. Type 103 frames become TunnelResponse objects passed to
 * manager.onResponse. Any exception, including the ones thrown on purpose for rejected
 * registration, stores the error on the tunnel and closes it, and every exit path closes the
 * tunnel.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReceiveThread extends Thread {
    final SocketTunnel tunnel;
    /**
     * Frame codec whose hooks log through this thread's tunnel and manager.
     */
    private com.dianping.nvnetwork.tunnel.protocol.a protocol = new ReceiveCallback(this);

    ReceiveThread(SocketTunnel socketTunnel, String name) {
        super(name);
        this.tunnel = socketTunnel;
    }


    @Override
    public final void run() {
        try {
            while (true) {
                try {
                    // A socket that is not connected ends the loop, and the tunnel is closed after
                    // it.
                    if (!tunnel.socket.isConnected()) {
                        break;
                    }
                    InputStream quickUnpackInputStream = tunnel.socket.getInputStream();
                    // Blocks until a whole frame is read; when msg.a() returns true, the loop
                    // stops and the tunnel is closed.
                    com.dianping.nvnetwork.tunnel.protocol.b msg = protocol.a(quickUnpackInputStream);
                    if (msg.a()) {
                        break;
                    }
                    if (msg.a == 0) {
                        // Latency is counted in ms from the last ping sent; for example, a ping at
                        // 1000 and a pong at 1040 give 40.
                        tunnel.lastPongMs = System.nanoTime() / 1000000;
                        tunnel.pingLatencyMs = tunnel.lastPongMs - tunnel.lastPingSentMs;
                        if (tunnel.manager.isDebug()) {
                            tunnel.manager.log(tunnel + " " + "ping in " + tunnel.pingLatencyMs + "ms");
                        }
                    } else {
                        if (msg.a == 2) {
                            JSONObject json = new JSONObject(msg.c.toString());
                            // A missing t makes optInt return 0, so it is treated as a rejection
                            // with code -168.
                            if (json.optInt("t") > 0) {
                                JSONArray wl = json.optJSONArray("wl");
                                JSONArray bl = json.optJSONArray("bl");
                                TunnelConfig config = new TunnelConfig(wl, bl);
                                if (tunnel.manager.isDebug()) {
                                    tunnel.manager.log(tunnel + " " + "tunnel reged, wl=" + wl + ", bl=" + bl);
                                }
                                tunnel.manager.setConfig(config);
                            } else {
                                // Setting errorCode before throwing lets close() pass this code to
                                // manager.onTunnelBreak; the catch block keeps it because it only
                                // overwrites the code for IOException.
                                tunnel.errorCode = -168;
                                throw new Exception("tunnel does not support tunnel");
                            }
                        } else if (msg.a == 3) {
                            tunnel.errorCode = -160;
                            throw new Exception("tunnel server register fail");
                        } else if (msg.a == 6) {
                            tunnel.errorCode = -167;
                            throw new Exception("tunnel server has been full");
                        } else if (msg.a == 83) {
                            JSONArray arr = new JSONArray(msg.c.toString());
                            SocketAddress[] array = new SocketAddress[arr.length()];
                            for (int i = 0; i < array.length; i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                array[i] = new InetSocketAddress(obj.getString("s"), obj.getInt("p"));
                            }
                        } else if (msg.a == 103) {
                            // The JSON part carries the request id i, the code c and optional
                            // headers h; the binary part becomes the body.
                            JSONObject obj = new JSONObject(msg.c.toString());
                            TunnelResponse response = new TunnelResponse();
                            response.id = obj.getString("i");
                            response.code = obj.getInt("c");
                            response.headers = obj.optJSONObject("h");
                            response.body = msg.b.toByteArray();
                            tunnel.manager.onResponse(response);
                        } else if (tunnel.manager.isDebug()) {
                            tunnel.manager.log(tunnel + " " + "unsupported tunnel type " + msg);
                        }
                    }
                } catch (Exception e) {
                    String stackTrace = Log.getStackTraceString(e);
                    if (tunnel.manager.isDebug()) {
                        tunnel.manager.log(tunnel + " " + "recv error :" + stackTrace);
                    }
                    String name = "recv error :" + stackTrace;
                    NetworkLogCenter.getInstance().writeLog(name);
                    // Only IOExceptions overwrite the code, so the codes set by the registration
                    // branches survive into close().
                    tunnel.error = e;
                    if (e instanceof IOException) {
                        tunnel.errorCode = -156;
                    }
                    // Returning here skips the close after the loop; close() does nothing once the
                    // closed flag is set.
                    tunnel.close();
                    return;
                }
            }
            tunnel.close();
        } catch (Throwable th) {
            tunnel.close();
            throw th;
        }
    }
}
