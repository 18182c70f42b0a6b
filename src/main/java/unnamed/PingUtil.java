/*
 * One static call that resolves the host, probes it, and returns a text result instead of
 * throwing.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Looks a host up and checks that it answers (ICMP, or a TCP echo where ICMP is not allowed), with
 * the time taken.
 */
public final class PingUtil {
    public static String ping(String host) {
        long start = System.currentTimeMillis();
        try {
            InetAddress address = InetAddress.getByName(host);
            boolean reachable = address.isReachable(3000);
            // The time counts from before the lookup, so it includes name resolution as well as
            // the probe.
            return address.getHostAddress() + (reachable ? " 可达, " + (System.currentTimeMillis() - start) + "ms" : " 不可达");
        } catch (UnknownHostException e) {
            return "无法解析域名";
        } catch (IOException e) {
            return "失败: " + e.getMessage();
        }
    }
}
