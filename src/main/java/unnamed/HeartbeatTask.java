/*
 * Sends one keep-alive request over the connection's current socket and records its send time in
 * requestStartTime. It then arms the read timeout, so a missing reply surfaces as a
 * SocketTimeoutException in the connection thread's blocking read.
 */
package unnamed;

import android.os.SystemClock;

import java.net.Socket;

final class HeartbeatTask implements Runnable {

    final PushConnection connection;

    HeartbeatTask(PushConnection conn) {
        this.connection = conn;
    }

    @Override
    public final void run() {
        Socket socket = this.connection.socket;

        try {
            String heartbeatRequest = this.connection.service.auth.buildRequest(6);
            PushService.log(this.connection.service, "start to send heartbeat, request string is " + heartbeatRequest);
            this.connection.requestStartTime = SystemClock.elapsedRealtime();
            PacketCodec.writePacket(socket.getOutputStream(), 1, heartbeatRequest);
            // This is set only after the write; a write failure is printed and leaves the timeout
            // unset.
            socket.setSoTimeout(this.connection.timeout);
            PushService.log(this.connection.service, "Keep-alive sent.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
