/*
 * Turns "host:port" strings into socket addresses, in list order, and prints them as that list.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The tunnel servers to try, from "host:port" entries.
 */
final class AddressList {
    final List<SocketAddress> socketAddresses = new ArrayList<SocketAddress>();

    AddressList(List<String> hostPorts) {
        for (String entry : hostPorts) {
            int colon = entry.lastIndexOf(':');
            socketAddresses.add(new InetSocketAddress(entry.substring(0, colon), Integer.parseInt(entry.substring(colon + 1))));
        }
    }

    @Override
    public String toString() {
        return socketAddresses.toString();
    }
}
