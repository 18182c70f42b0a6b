/*
 * Opens one TCP connection on its own thread and reports the outcome to the connection manager. A
 * socket that connects is wrapped in a tunnel the manager creates and passed to onConnected. A
 * failure decrements the manager's shared pending-connection count under its lock. The attempt
 * that brings the count to zero reports failure if no tunnel exists, and wakes one waiter on that
 * lock.
 */
package unnamed;

import java.net.Socket;
import java.net.SocketAddress;

final class ConnectThread extends Thread {

    final SocketAddress address;
    final TunnelConnectionManager manager;
    final AddressList addresses;

    ConnectThread(TunnelConnectionManager tunnelManager, String name, SocketAddress address,
                  AddressList addresses) {
        super(name);
        this.manager = tunnelManager;
        this.address = address;
        this.addresses = addresses;
    }


    @Override
    public final void run() {
        super.run();
        try {
            String value = "start connect to " + address.toString();
            NetworkLogCenter.getInstance().writeLog(value);
            Socket socket = new Socket();
            // The connect timeout is 15000 ms, and a timeout throws into the failure path.
            socket.connect(address, 15000);
            Tunnel tunnel = manager.createTunnel();
            tunnel.setSocket(socket);
            tunnel.setManager(manager);
            manager.onConnected(address, tunnel);
        } catch (Exception e) {
            synchronized (manager.lock) {
                if (manager.pendingConnections.decrementAndGet() == 0) {
                    if (manager.tunnel == null) {
                        manager.onConnectResult(address, -1);
                        manager.log("fail connect socket : " + address.toString());
                        manager.onConnectFailed(addresses);
                    }
                    manager.lock.notify();
                }
            }
        }
    }
}
