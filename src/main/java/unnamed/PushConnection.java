/*
 * Runs one push-server session on its own thread. It registers for a token if none exists,
 * connects to a cached mobile host or walks a list of learned and default hosts, logs in, then
 * reads packets until the stream ends or fails. The phase field (0 while sending, 1 while awaiting
 * a reply, 2 after a reply) and pendingCommand decide which failure code is reported.
 * requestStartTime and the read timeout are shared with HeartbeatTask. Every exit clears
 * service.connection and schedules a reconnect, either directly or through the finally block.
 */
package unnamed;

import android.app.Service;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushConfig;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushPreferences;
import com.dianping.base.push.pushservice.PushServiceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

final class PushConnection extends Thread {

    final PushService service;
    /**
     * Null until a connect succeeds; HeartbeatTask and abort use it from other threads.
     */
    Socket socket;
    /**
     * Set by abort, so the read loop and the finally block treat the socket closing as
     * intentional.
     */
    private volatile boolean aborted = false;
    /**
     * Read timeout in ms, armed after login and after each heartbeat; a positive serverTimeout
     * preference replaces it.
     */
    volatile int timeout = 30000;
    private volatile int phase = 2;
    private volatile String connectedHost = "";
    /**
     * 3 while the login reply is outstanding; any received packet resets it to 0.
     */
    private volatile int pendingCommand = 0;
    /**
     * Start of the current request in elapsedRealtime ms; used to time connects, logins and
     * failures.
     */
    volatile long requestStartTime = 0;
    private volatile long connectTime = 0;

    private PushConnection(PushService svc) {
        this.service = svc;
    }

    /**
     * The byte argument is ignored; both constructors only bind the service.
     */
    PushConnection(PushService svc, byte unused) {
        this(svc);
    }

    /**
     * Performs the load-balance handshake: it connects within 8 s, sends a type-2 packet and waits
     * up to 15 s for one reply. The phase field is left showing where a failure happened, so the
     * caller can classify it. A cmd-12 reply must carry a non-empty multiple of four bytes. For
     * example, 8 bytes decode to two addresses, which are stored as "a;b" under pushServerList.
     * Any other cmd returns the socket as is. Every failure closes the socket and rethrows.
     */
    private Socket connectTo(String host, int port, boolean hasCache) throws Exception {
        requestStartTime = SystemClock.elapsedRealtime();
        Socket connectSocket = new Socket();
        try {

        connectSocket.connect(new InetSocketAddress(host, port), 8000);
        OutputStream output = connectSocket.getOutputStream();
        InputStream input = connectSocket.getInputStream();
        phase = 0;

        PacketCodec.writePacket(output, 2, null);

        Packet packet = new Packet(-1, null);

        connectSocket.setSoTimeout(15000);
        phase = 1;

        int cmd;
        cmd = PacketCodec.readPacket(input, packet);

        phase = 2;
        // A timeout of 0 makes later reads block with no limit until a heartbeat arms a new one.
        connectSocket.setSoTimeout(0);


        if (cmd == -1) {
            throw new IOException("EOF");
        }
        else {
            connectTime = SystemClock.elapsedRealtime() - requestStartTime;
            PushService.log(service, "create connect success time:" + connectTime);

            if (packet.isInvalid()) {
                PushService.log(service, "loadbalance receive ip data is null");
            }

            if (cmd == 12) {
                if (!packet.isInvalid() && packet.data.length > 0 && packet.data.length % 4 == 0) {
                    int ipSize = packet.data.length / 4;
                    String[] ips = new String[ipSize];
                    int dataIndex = 0;

                    // every server address arrives as four raw IPv4 bytes
                    for (int i = 0; i < ipSize && dataIndex < packet.data.length; ++i) {
                        ips[i] = (packet.data[(dataIndex++)] & 255) + "." + (packet.data[(dataIndex++)] & 255) + "." +
                                (packet.data[(dataIndex++)] & 255) + "." +
                                (packet.data[(dataIndex++)] & 255);
                    }

                    PushService.log(service, "loadbalance receive " + ips.length + " ips : " + TextUtils.join(",", ips));
                    if (ips.length > 0) {
                        // The ';' separator must match the split used when run reads the list
                        // back.
                        String serverList = TextUtils.join(";", new ArrayList<String>(Arrays.asList(ips)));
                        PushPreferences.forContext(service.context).put("pushServerList", serverList);
                    }

                    // Only reached on a valid cmd-12 reply, so the cached host is always one that
                    // answered the handshake.
                    if (hasCache) {
                        PushPreferences.forContext(service.context).put("cachedTime_mobile", System.currentTimeMillis());
                        PushPreferences.forContext(service.context).put("cachedHost_mobile", host);
                        PushPreferences.forContext(service.context).put("cachedPort_mobile", port);
                    }

                    return connectSocket;
                }
                else {
                    // Thrown inside the try, so the socket is closed before the caller sees this.
                    throw new Exception("loadbalance response data not corrrect");
                }
            }
            else {
                return connectSocket;
            }
        }
        } catch (Exception e) {
            try {
                connectSocket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }


    }

    /**
     * Forwards category, result code (200 on success, negative on failure), duration in ms and
     * server to the configured reporter, and does nothing when none is set.
     */
    private static void reportResult(String cat, int code, int cost, String server) {
        if (PushConfig.reporter != null) {
            PushConfig.reporter.report(0L, cat, 0, 1, code, 0, 0, cost, null, server, 1);
        }

    }

    /**
     * Keeps the current timeout unless the stored serverTimeout is positive; a stored 0 or
     * negative value leaves, for example, 30000.
     */
    private void loadServerTimeout() {
        int defaultTimeout = timeout;
        if (PushPreferences.forContext(service.context).get("serverTimeout", defaultTimeout) > 0) {
            timeout = PushPreferences.forContext(service.context).get("serverTimeout", defaultTimeout);
        }

    }

    /**
     * Runs on another thread, such as NetworkChangeReceiver. It sets aborted before closing, so
     * the resulting read failure or end of stream in run is treated as intentional. Any exception
     * ends the method silently and skips auth.reset.
     */
    public final void abort() {
        PushService.log(service, "Connection aborting.");
        aborted = true;

        try {
            this.socket.shutdownOutput();
            this.socket.shutdownInput();
            this.socket.close();
            this.service.auth.reset();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void run() {
        InputStream input = null;
        OutputStream output = null;
        boolean dataReceived = false;

        // Status 1 marks the start; 2 is sent once connected and 4 on every failure or end.
        PushServiceUtils.sendStatusBroadcast(this.service.context, 1);
        // Locking on the PushService class lets only one thread run the token check and
        // registration at a time.
        synchronized (PushService.class) {
            if (!this.service.auth.hasToken()) {
                PushService.log(this.service, "has no token, start to register");
                if (!this.service.auth.register()) {
                    PushService.log(this.service, "register fail, schedule reconnect");
                    PushServiceUtils.sendStatusBroadcast(this.service.context, 4);
                    this.service.connection = null;
                    this.service.scheduleReconnect();
                    // This early exit does its own cleanup because it comes before the try/finally
                    // below.
                    return;
                }
                PushService.log(this.service, "register success");
            }
        }

        String cachedHost = null;
        int cachedPort = 0;
        long cachedTime = 0;
        // Errors while reading preferences leave the cache unused and fall through to load
        // balancing.
        if (PushService.isMobile(service) && service.context != null) {
            try {
                cachedTime = PushPreferences.forContext(service.context).get("cachedTime_mobile", 0L);
                // the cached host is used for six hours at most
                if (System.currentTimeMillis() - cachedTime < 21600000L) {
                    cachedHost = PushPreferences.forContext(service.context).get("cachedHost_mobile", null);
                    cachedPort = PushPreferences.forContext(service.context).get("cachedPort_mobile", 0);
                }
            } catch (Exception ignored) {
            }
        }

        if (service.context != null) {
            PushLogger logger = PushConfig.logger;
            Service svc = service.context;
        }

        // A plain connect with no handshake; a failure leaves socket null so the load-balance path
        // runs.
        if (!TextUtils.isEmpty(cachedHost) && cachedPort > 0) {
            PushService.log(service, "Use cached host " + cachedHost + ":" + cachedPort);

            long start = SystemClock.elapsedRealtime();
            try {
                socket = new Socket(cachedHost, cachedPort);
            }
            catch (Exception e) {
                PushService.log(service, "Fail to connect cached host " + cachedHost + ":" + cachedPort + " " + e);
            }

            if (socket != null) {
                int cost = (int) (SystemClock.elapsedRealtime() - start);
                reportResult("pushconn", 200, cost, cachedHost);
            }
        }

        // port keeps cachedPort only when the cached connect succeeded; otherwise DEFAULT_PORTS[0]
        // is used for every host.
        int port = cachedPort;
        if (socket == null) {
            PushService.log(service, "Start connect with load balance");
            port = PushService.DEFAULT_PORTS[0];
            ArrayList<String> allPushServerList = new ArrayList<String>();

            if (service.context != null) {
                String serverList = PushPreferences.forContext(service.context).get("pushServerList", "");
                if (!TextUtils.isEmpty(serverList)) {
                    allPushServerList.addAll(Arrays.asList(serverList.split(";")));
                }
            }

            // Learned servers are shuffled and tried first, then the shuffled defaults not already
            // listed. Example: learned [a, b] and defaults [b, c] give a or b twice in random
            // order, then c.
            Collections.shuffle(allPushServerList, this.service.random);
            ArrayList<String> defaultHostList = new ArrayList<String>(Arrays.asList(PushService.DEFAULT_HOSTS));
            Collections.shuffle(defaultHostList, this.service.random);

            for (String pushServer : defaultHostList) {
                if (!allPushServerList.contains(pushServer)) {
                    allPushServerList.add(pushServer);
                }
            }

            for (String host : allPushServerList) {

                try {
                    // Results are cached only on mobile networks.
                    socket = connectTo(host, port, PushService.isMobile(this.service));
                }
                catch (Exception e) {

                    // A timeout reports -151; otherwise the phase left by connectTo picks the
                    // code: -154 while sending, -156 while awaiting the reply, -170 otherwise.
                    connectTime = (SystemClock.elapsedRealtime() - requestStartTime);

                    if (e instanceof SocketTimeoutException) {
                        reportResult("pushconn", -151, (int) connectTime, host);
                    }
                    else if (phase == 0) {
                        reportResult("pushconn", -154, (int) connectTime, host);
                    }
                    else if (phase == 1) {
                        reportResult("pushconn", -156, (int) connectTime, host);
                    }
                    else {
                        reportResult("pushconn", -170, (int) connectTime, host);
                    }
                }

                // socket is assigned only when connectTo returns, so a failed host leaves it null
                // and the loop moves on.
                if (socket != null) {
                    reportResult("pushconn", 200, (int) connectTime, host);
                    connectedHost = host;

                    break;
                }
            }

        }

        // Reached when the cached host failed and no listed host completed the handshake.
        if (socket == null) {
            // no more servers to try
            PushService.log(service, "Fail to connect to any server, schedule reconnect");
            PushServiceUtils.sendStatusBroadcast(this.service.context, 4);
            this.service.connection = null;
            this.service.scheduleReconnect();
            return;
        }


        PushServiceUtils.sendStatusBroadcast(this.service.context, 2);
        PushService.setState(service, 0);

        try {
            Socket connect = this.socket;
            PushService.log(service, "Connection established to " + connect.getInetAddress() + ":" + port);

            input = connect.getInputStream();
            output = connect.getOutputStream();

            PushService.log(service, "start to login to push server");
            String loginRequest = service.auth.buildRequest(3);
            // Marks login as outstanding, so a failure before any reply is reported under
            // pushlogin.
            pendingCommand = 3;
            PushService.log(service, "login request string is " + loginRequest);

            phase = 0;
            requestStartTime = SystemClock.elapsedRealtime();
            PacketCodec.writePacket(output, 1, loginRequest);
            loadServerTimeout();
            // The login reply must arrive within this timeout, or the catch block reports a
            // timeout.
            connect.setSoTimeout(timeout);

            Packet packet = new Packet(-1, null);

            phase = 1;

            while (true) {
                int cmd = PacketCodec.readPacket(input, packet);

                if (cmd == -1) {
                    // connection closed
                    if (!aborted) {
                        PushService.log(service, "Server closed connection unexpectedly.");
                    }

                    break;
                }

                // Captured before the reset below, because the login feedback needs the original
                // start time.
                long currentTime = SystemClock.elapsedRealtime();
                long tmpStartTime = requestStartTime;
                // Each reply disarms the timeout and clears pendingCommand; only a later heartbeat
                // arms it again.
                connect.setSoTimeout(0);
                pendingCommand = 0;
                phase = 2;
                if (cmd == 0) {
                    // Only cmd-0 packets with a payload are parsed; other commands just restore
                    // the waiting phase.
                    if (!packet.isInvalid()) {
                        dataReceived = true;

                        PushService.log(service, "data received, connect cmd = " + cmd + ", payload string = " + packet.getText());
                        cmd = service.auth.parseCommand(packet.getText());
                        // The packet object is reused for every read, so it is emptied after its
                        // text is taken.
                        packet.clear();

                        // Login feedback reports the login latency and re-reads serverTimeout. It
                        // then either starts heartbeats or, if the token is gone, returns.
                        if (cmd == 8) {
                            PushService.log(service, "push cmd = CMD_LOGIN_FEEDBACK");
                            reportResult("pushlogin", 200, (int) (currentTime - tmpStartTime), connectedHost);
                            int defaultTimeout = timeout;
                            if (PushPreferences.forContext(service.context).get("serverTimeout", defaultTimeout) > 0) {
                                timeout = PushPreferences.forContext(service.context).get("serverTimeout", defaultTimeout);
                            }

                            if (!service.auth.hasToken()) {
                                PushService.log(service, "token is invalid, start to register later");
                                // The finally block still runs, closing the socket and scheduling
                                // a reconnect.
                                return;
                            }
                            else {
                                PushService.scheduleHeartbeat(service);
                            }
                        }
                        else if (cmd == 7) {
                            PushService.log(service, "push cmd = CMD_HEARTBEAT_FEEDBACK");
                        }
                        else if (cmd == 4) {
                            PushService.log(service, "push cmd = CMD_RECEIVE_PUSH");
                            // The acknowledgement arms no timeout and leaves pendingCommand at 0,
                            // so a failure here is not reported.
                            String pushFeedback = service.auth.buildRequest(5);

                            PushService.log(service, "start to send push feedback, request string is " + pushFeedback);
                            phase = 0;
                            PacketCodec.writePacket(output, 1, pushFeedback);
                        }
                    }
                }

                // Back to waiting for the next packet.
                phase = 1;
            }
        }
        catch (Throwable throwable) {
            // A failure before any data arrived drops the cached mobile host, so the next attempt
            // uses load balancing. End of stream leaves the loop by break, not through here, and
            // keeps the cache.
            if (!dataReceived && PushService.isMobile(this.service)) {
                if (service.context != null) {
                    try {
                        PushPreferences.forContext(service.context).remove("cachedTime_mobile");
                        PushPreferences.forContext(service.context).remove("cachedHost_mobile");
                        PushPreferences.forContext(service.context).remove("cachedPort_mobile");
                    }
                    catch (Exception ignored) {
                    }
                }
            }

            PushService.log(service, "Unexpected error: " + throwable);

            // pendingCommand is only ever 3 in this class, so reports here always use the
            // pushlogin category.
            if (!aborted && pendingCommand != 0) {

                int elapsed = (int) (SystemClock.elapsedRealtime() - requestStartTime);
                String cat = "";
                switch (pendingCommand) {
                    case 3:
                        cat = "pushlogin";
                        break;
                    default:
                        break;
                }

                if (throwable instanceof SocketTimeoutException) {
                    reportResult(cat, -151, elapsed, connectedHost);
                }
                else if (phase == 0) {

                    reportResult(cat, -154, elapsed, connectedHost);
                }
                else if (phase == 1) {

                    reportResult(cat, -156, elapsed, connectedHost);
                }
                else {

                    reportResult(cat, -170, elapsed, connectedHost);
                }
            }
        }
        finally {
            // Runs on every exit from the try, including the token return and the end-of-stream
            // break.
            PushServiceUtils.sendStatusBroadcast(this.service.context, 4);
            this.service.closeConnection();
            // When aborted, abort has already closed the socket, so the streams are left alone.
            if (aborted) PushService.log(service, "push server aborted, shutting down.");
            else {
                try {
                    this.socket.close();
                }
                catch (IOException ignored) {
                }
                if (input != null) {
                    try {
                        input.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Clears the reference and schedules a reconnect even after an abort.
            this.service.connection = null;
            this.service.scheduleReconnect();
        }
    }


}
