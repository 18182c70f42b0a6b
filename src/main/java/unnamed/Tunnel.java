/*
 * Contract the connection manager and worker threads use for a transport: attach a socket and
 * manager, start receiving, send requests, ping and close.
 */
package unnamed;

import android.os.Message;

import java.net.Socket;

public interface Tunnel {

    void handleMessage(Message message);

    void setSocket(Socket socket);

    void setManager(TunnelConnectionManager tunnelManager);

    void send(TunnelRequest tunnelRequest);

    void start2();

    Socket getSocket();

    void close();

    void startPing();
}
