package standin.sdk;

import com.dianping.nvnetwork.tunnel.protocol.a;
import com.dianping.nvnetwork.tunnel.protocol.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Stand-in for the socket tunnel's server, which can't be had here, on a free loopback port: it
 * accepts the registration (frame 2), answers pings (frame 0) and carries each request frame (102)
 * to its url over HTTP, sending the answer back as frame 103.
 */
public final class TunnelServer implements Runnable {
    private final ServerSocket socket;
    public final AtomicInteger requests = new AtomicInteger();
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

    public TunnelServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "tunnel-standin");
        thread.setDaemon(true);
        thread.start();
    }

    /** "host:port", as the routing settings name tunnel servers. */
    public String address() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    /** Stops listening and drops the open tunnels. */
    public void stop() throws IOException {
        socket.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                clients.add(client);
                Thread connection = new Thread(new Connection(this, client), "tunnel-standin-conn");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    static final class Codec extends a {
        @Override
        public void a(String message) {
        }

        @Override
        public boolean a() {
            return false;
        }
    }

    static final class Connection implements Runnable {
        private final TunnelServer server;
        private final Socket client;

        Connection(TunnelServer server, Socket client) {
            this.server = server;
            this.client = client;
        }

        @Override
        public void run() {
            Codec codec = new Codec();
            try {
                OutputStream out = client.getOutputStream();
                InputStream in = client.getInputStream();
                codec.a(out, 2, "{\"t\":1,\"wl\":[],\"bl\":[]}", null, 0, 0);
                for (b frame = codec.a(in); !frame.a(); frame = codec.a(in)) {
                    if (frame.a == 0) {
                        codec.a(out, 0, null, null, 0, 0);
                    } else if (frame.a == 102) {
                        server.requests.incrementAndGet();
                        JSONObject request = new JSONObject(frame.c.toString());
                        byte[] body = frame.b.toByteArray();
                        JSONObject answer = new JSONObject().put("i", request.getString("i"));
                        byte[] result = forward(request, body, answer);
                        codec.a(out, 103, answer.toString(), result, 0, result.length);
                    }
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }
        }

        private static byte[] forward(JSONObject request, byte[] body, JSONObject answer) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getString("u")).openConnection();
            try {
                connection.setRequestMethod(request.getString("m"));
                JSONObject headers = request.optJSONObject("h");
                for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    connection.setRequestProperty(key, headers.getString(key));
                }
                if (body.length > 0) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body);
                }
                int status = connection.getResponseCode();
                answer.put("c", status);
                JSONObject responseHeaders = new JSONObject();
                String type = connection.getContentType();
                if (type != null) {
                    responseHeaders.put("Content-Type", type);
                }
                answer.put("h", responseHeaders);
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                return in == null ? new byte[0] : SdkServer.read(in);
            } catch (IOException e) {
                answer.put("c", 502);
                return new byte[0];
            } finally {
                connection.disconnect();
            }
        }
    }
}
