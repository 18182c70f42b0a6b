/*
 * Nothing is asserted; every result goes to standard out. It puts the tunnel's address into the
 * config server's settings, starts the SDK, refreshes GlobalConfig and waits for the addresses,
 * then stores and reads /kv/greeting. After that it stops the tunnel, reads once more while timing
 * the call, and prints the statistics the server received.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.sdk.SdkServer;
import standin.sdk.TunnelServer;

/** Example (README, "Examples"): requests routed over the socket tunnel, then without it (J57). */
@RunWith(RobolectricTestRunner.class)
public class SdkRoutingExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkServer server = SdkServer.start();
        TunnelServer tunnel = new TunnelServer();
        server.tunnelConfig.put("channelType", 2).put("tunnelHosts", new JSONArray().put("127.0.0.1"))
                .put("cipWhiteList", new JSONArray().put("*")).put("tunnelAddresses", new JSONArray().put(tunnel.address()));
        Sdk.init(context, "example", new LogReporter(context, 7, "http://metrics.example/broker-service/api/report"));
        GlobalConfig.getInstance().refresh();
        // Waits at most 100 × 100 ms = 10 s; if no address arrives, the loop simply ends and the
        // run goes on.
        for (int i = 0; i < 100 && GlobalConfig.getInstance().getTunnelAddresses().isEmpty(); i++) {
            Thread.sleep(100);
        }
        System.out.println("routing settings from the config server: " + GlobalConfig.getInstance().value);

        LogClient client = new LogClient(new ClientBuilder(context));
        HashMap<String, String> form = new HashMap<String, String>();
        form.put("text", "hello tunnel");
        Response put = client.fetch(new RequestBuilder().setUrl(server.url() + "/kv/greeting").setMethod("POST").setFormData(form).build());
        Response get = client.fetch(new RequestBuilder().setUrl(server.url() + "/kv/greeting").build());
        // tunnel.requests is printed here and again after the tunnel stops, so an unchanged count
        // shows the later read did not use the tunnel server.
        System.out.println("over the tunnel: " + put + " " + new String(put.getBody(), "UTF-8") + "; " + get + " " + new String(get.getBody(), "UTF-8")
                + "; the tunnel server carried " + tunnel.requests.get() + " requests");

        tunnel.stop();
        long start = System.currentTimeMillis();
        Response again = client.fetch(new RequestBuilder().setUrl(server.url() + "/kv/greeting").build());
        System.out.println("tunnel server gone: " + again + " " + new String(again.getBody(), "UTF-8") + " in "
                + (System.currentTimeMillis() - start) + " ms; the tunnel server carried " + tunnel.requests.get() + " requests");
        // Nothing confirms the upload; the 500 ms sleep only gives it time before reportLines is
        // printed.
        Sdk.getEventRecorder().flush();
        Thread.sleep(500);
        System.out.println("statistics received: " + server.reportLines);
        server.stop();
    }
}
