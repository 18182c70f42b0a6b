/*
 * Setup runs before every test with fresh config and tunnel servers, clears and refreshes
 * GlobalConfig, and waits for tunnel addresses before building the client; teardown stops both
 * servers. The routing tests go through fetch, which always targets /kv/dish and requires status
 * 200, and use tunnel.requests to tell which calls the tunnel carried. The frame test needs no
 * server and works on byte streams alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dianping.nvnetwork.tunnel.protocol.a;
import com.dianping.nvnetwork.tunnel.protocol.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.sdk.SdkServer;
import standin.sdk.TunnelServer;

/** J57: requests routed over the socket tunnel, the fallback without it, and the frames. */
@RunWith(RobolectricTestRunner.class)
public class SdkTunnelTest {
    private SdkServer server;
    private TunnelServer tunnel;
    private LogClient client;

    @Before
    public void start() throws Exception {
        Context context = NetworkLogExample.device();
        server = SdkServer.start();
        tunnel = new TunnelServer();
        server.tunnelConfig.put("channelType", 2).put("tunnelHosts", new JSONArray().put("127.0.0.1"))
                .put("cipWhiteList", new JSONArray().put("*")).put("tunnelAddresses", new JSONArray().put(tunnel.address()));
        Sdk.init(context, "test", new LogReporter(context, 7, "http://metrics.example/broker-service/api/report"));
        // Empties the held settings so that values kept from an earlier test cannot end the wait
        // below at once.
        GlobalConfig.getInstance().value = new org.json.JSONObject();
        GlobalConfig.getInstance().refresh();
        // At most 100 × 50 ms = 5 s; running out does not fail the setup.
        for (int i = 0; i < 100 && GlobalConfig.getInstance().getTunnelAddresses().isEmpty(); i++) {
            Thread.sleep(50);
        }
        client = new LogClient(new ClientBuilder(context));
    }

    @After
    public void stop() throws Exception {
        tunnel.stop();
        server.stop();
    }

    private String fetch(RequestBuilder request) throws Exception {
        Response response = client.fetch(request.setUrl(server.url() + "/kv/dish").build());
        assertEquals(200, response.getStatusCode());
        return new String(response.getBody(), "UTF-8");
    }

    @Test
    public void requestsGoOverTheTunnel() throws Exception {
        HashMap<String, String> form = new HashMap<String, String>();
        form.put("name", "fried rice");
        assertEquals("stored dish", fetch(new RequestBuilder().setMethod("POST").setFormData(form)));
        // The stored form comes back URL-encoded, with the space in "fried rice" written as "+".
        assertEquals("name=fried+rice", fetch(new RequestBuilder()));
        // A count of 2 means both the POST and the GET went over the tunnel.
        assertEquals(2, tunnel.requests.get());
    }

    @Test
    public void fallsBackToTheDirectRouteWhenTheTunnelBreaks() throws Exception {
        fetch(new RequestBuilder().setMethod("PUT").setBodyStream(new ByteArrayInputStream("noodles".getBytes())));
        tunnel.stop();
        assertEquals("noodles", fetch(new RequestBuilder()));
        // The GET got 200 and the stored body yet left the count at 1, so it reached the server
        // without the tunnel.
        assertEquals(1, tunnel.requests.get());
    }

    @Test
    public void framesReadBackAsWritten() throws Exception {
        a codec = new a() {
            @Override
            public void a(String message) {
            }

            @Override
            public boolean a() {
                return false;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only bytes 1 to 4 of "xbodyx" are to be written, and the read below expects them as
        // "body".
        codec.a(out, 103, "{\"i\":\"7\",\"c\":200}", "xbodyx".getBytes(), 1, 4);
        codec.a(out, 0, null, null, 0, 0);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        b response = codec.a(in);
        assertEquals(103, response.a);
        assertEquals("{\"i\":\"7\",\"c\":200}", response.c.toString());
        assertEquals("body", response.b.toString());
        b ping = codec.a(in);
        assertTrue(ping.a == 0 && ping.c.length() == 0 && ping.b.size() == 0 && !ping.a());
        // With both frames consumed, one more read must give a result whose a() is true, unlike
        // the empty frame's.
        assertTrue(codec.a(in).a());
    }
}
