package standin.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Packet;
import unnamed.PacketCodec;

/**
 * Stand-in for the push server, which can't be had here. It speaks the push frames through the
 * app's own PacketCodec on a free loopback port and points the push.server setting at itself:
 * it answers the load-balance hello (frame 2) with its own IPv4 address (frame 12), gives tokens
 * (register), checks them at login, answers heartbeats, sends pushes and takes their feedback.
 * Each request it takes is put on events: "register", "login", "login refused", "heartbeat",
 * "feedback <pushId>".
 */
public final class PushServer {
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final ServerSocket server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Socket> sessions = new CopyOnWriteArrayList<>();
    private final AtomicInteger pushes = new AtomicInteger();
    private final int heartbeatInterval;
    private final int serverTimeout;

    private PushServer(int heartbeatInterval, int serverTimeout) throws IOException {
        this.heartbeatInterval = heartbeatInterval;
        this.serverTimeout = serverTimeout;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "push-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    // Heartbeat interval and read timeout (ms) are what the login feedback tells the client.
    public static PushServer start(int heartbeatInterval, int serverTimeout) throws IOException {
        PushServer stub = new PushServer(heartbeatInterval, serverTimeout);
        System.setProperty("push.server", stub.server.getInetAddress().getHostAddress() + ":" + stub.server.getLocalPort());
        return stub;
    }

    public void stop() throws IOException {
        server.close();
        dropConnections();
    }

    public void dropConnections() throws IOException {
        for (Socket session : sessions) {
            session.close();
        }
    }

    public void forgetTokens() {
        tokens.clear();
    }

    // Sends a push to every logged-in client; returns its id.
    public String push(String message) throws JSONException, IOException {
        String id = "p" + pushes.incrementAndGet();
        for (Socket session : sessions) {
            send(session, new JSONObject().put("cmd", 4).put("pushId", id).put("message", message));
        }
        return id;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(() -> serve(socket), "push-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            Packet packet = new Packet(-1, null);
            for (int cmd; (cmd = PacketCodec.readPacket(in, packet)) > 0; packet.clear()) {
                if (cmd == 2) {
                    sendAddress(s);
                } else if (cmd == 1 && !packet.isInvalid()) {
                    answer(s, new JSONObject(packet.getText()));
                }
            }
        } catch (Exception ignored) {
        } finally {
            sessions.remove(socket);
        }
    }

    private void answer(Socket socket, JSONObject request) throws JSONException, IOException {
        int cmd = request.getInt("cmd");
        if (cmd == 1) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            events.add("register");
            send(socket, new JSONObject().put("cmd", 2).put("token", token));
        } else if (cmd == 3) {
            boolean valid = tokens.contains(request.optString("token"));
            if (valid) {
                sessions.add(socket);
            }
            events.add(valid ? "login" : "login refused");
            send(socket, new JSONObject().put("cmd", 8).put("valid", valid).put("serverTimeout", serverTimeout).put("heartbeatInterval", heartbeatInterval));
        } else if (cmd == 6) {
            events.add("heartbeat");
            send(socket, new JSONObject().put("cmd", 7));
        } else if (cmd == 5) {
            events.add("feedback " + request.optString("pushId"));
        }
    }

    private static void send(Socket socket, JSONObject answer) throws IOException {
        synchronized (socket) {
            PacketCodec.writePacket(socket.getOutputStream(), 0, answer.toString());
        }
    }

    // Frame 12 is sent plain (encryption byte 0): the addresses are raw bytes.
    private void sendAddress(Socket socket) throws IOException {
        byte[] ip = server.getInetAddress().getAddress();
        int len = ip.length + 4;
        byte[] frame = {1, (byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len, 0, 12, 0, 0, ip[0], ip[1], ip[2], ip[3]};
        synchronized (socket) {
            socket.getOutputStream().write(frame);
        }
    }
}
