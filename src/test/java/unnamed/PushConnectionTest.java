/*
 * Robolectric tests of PushService against a local PushServer whose `events` queue names what each
 * client frame did. setUp registers a receiver that flattens the token, status and message
 * broadcasts into strings. It then starts the service from the very intent the app launched. The
 * tests read events in order with next and nextOtherThan, and waitFor polls for effects that
 * arrive on the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.dianping.base.push.pushservice.LogDatabase;
import com.dianping.base.push.pushservice.PushPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushConnectionTest {
    private final List<String> broadcasts = new ArrayList<>();
    private PushServer server;
    private ServiceController<PushService> service;

    @Before
    public void setUp() throws Exception {
        server = PushServer.start(200, 5000);
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("com.dianping.dpmtpush.RECEIVE_TOKEN");
        filter.addAction("com.dianping.dpmtpush.RECEIVE_STATUS");
        filter.addAction(PushAuth.ACTION_RECEIVE_MESSAGE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the action without its common prefix, the status extra (0 when absent)
                // and the message extra (null when absent), for example "RECEIVE_STATUS 1 null".
                broadcasts.add(intent.getAction().replace("com.dianping.dpmtpush.", "") + " " + intent.getIntExtra("status", 0) + " " + intent.getStringExtra("message"));
            }
        }, filter);
        // The app starts the push service at its start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the intent the app itself started, then runs create and one
        // start command.
        service = Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed before the server stops.
        service.destroy();
        server.stop();
    }

    @Test
    public void registersLogsInBeatsTakesPushesAndReportsStatus() throws Exception {
        assertEquals("register", next());
        assertEquals("login", next());
        assertEquals("heartbeat", next());
        assertEquals("heartbeat", next());
        // push returns an id, and the service's feedback names that same id.
        String pushId = server.push("新订单 #1");
        assertEquals("feedback " + pushId, nextOtherThan("heartbeat"));
        Context app = RuntimeEnvironment.getApplication();
        waitFor(() -> broadcasts.contains("RECEIVE_MESSAGE 0 新订单 #1"));
        // Status 1 comes before the token broadcast, then status 2 after it.
        assertEquals("[RECEIVE_STATUS 1 null, RECEIVE_TOKEN 0 null, RECEIVE_STATUS 2 null]", broadcasts.subList(0, 3).toString());
        // The load-balance answer (frame 12) gave the server's own address.
        assertEquals("127.0.0.1", PushPreferences.forContext(app).get("pushServerList", ""));
        // The connection results are reported; the report host can't be reached, so they wait in dppush.db.
        waitFor(() -> new LogDatabase(app).loadLogs().toString().contains("\"command\":\"pushconn\",\"network\":0,\"tunnel\":1,\"code\":200"));
    }

    @Test
    public void reconnectsAfterABreakAndRegistersAgainWhenTheTokenIsRefused() throws Exception {
        assertEquals("register", next());
        assertEquals("login", next());
        // After a dropped connection the service logs in again with its stored token rather than
        // registering, and it broadcasts status 4.
        server.dropConnections();
        assertEquals("login", nextOtherThan("heartbeat"));
        waitFor(() -> broadcasts.contains("RECEIVE_STATUS 4 null"));
        // With its tokens forgotten, the server refuses the next login, and the service answers by
        // registering again and then logging in.
        server.forgetTokens();
        server.dropConnections();
        assertEquals("login refused", nextOtherThan("heartbeat"));
        assertEquals("register", nextOtherThan("heartbeat"));
        assertEquals("login", nextOtherThan("heartbeat"));
    }

    /**
     * Waits up to ten seconds for the next server event, returning null on timeout, then idles the
     * main looper so that broadcasts posted meanwhile are delivered.
     */
    private String next() throws InterruptedException {
        String event = server.events.poll(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return event;
    }

    /**
     * Skips every event equal to skipped; a null from a timeout ends the loop and is returned.
     */
    private String nextOtherThan(String skipped) throws InterruptedException {
        String event;
        while (skipped.equals(event = next())) {
        }
        return event;
    }

    /**
     * Polls up to 500 times at 20 ms, about ten seconds, idling the looper each round, then
     * asserts, so a condition that never holds fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
