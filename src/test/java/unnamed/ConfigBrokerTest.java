/*
 * Checks three pieces under Robolectric: a statistics upload steered by the switches SdkServer
 * serves, the answer cache and its expiry, and the ring file of records. Each test builds its own
 * objects on the context from NetworkLogExample.device(), and the first starts and stops its own
 * SdkServer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.sdk.SdkServer;

/** J59: the broker's switches decide the statistics upload; the answer and ring-file caches. */
@RunWith(RobolectricTestRunner.class)
public class ConfigBrokerTest {

    @Test
    public void brokerSwitchesDecideHowStatisticsAreSent() throws Exception {
        Context app = NetworkLogExample.device();
        SdkServer server = SdkServer.start();
        server.switches.put("report", "true");
        server.switches.put("gzip", "true");
        LogReporter reporter = new LogReporter(app, 7, "http://metrics.example/broker-service/api/report");
        // Poll up to 50 times 100 ms until the fetched gzip switch reaches ConfigStore, so the
        // event below goes out compressed.
        for (int i = 0; i < 50 && !ConfigStore.getBoolean("gzip", false); i++) {
            Thread.sleep(100);
        }
        // The report line drops scheme and query string: the looked-up URL reports as
        // shop.example/api/orders, then the host and the recorded numbers in their order,
        // tab-separated.
        reporter.recordEvent(0, reporter.lookup("http://shop.example/api/orders?page=1"), 1, 2, 200, 10, 20, 30, "shop.example");
        reporter.flush();
        NetworkLogExample.await(server.reportLines, 1);
        assertTrue(server.reportLines.get(0).matches("gzip \\d+\tshop.example/api/orders\tshop.example\t1\t2\t200\t10\t20\t30"));

        // a listener given to a fetch hears the fetched hertz config
        while (ConfigFetcher.fetching.get()) {
            Thread.sleep(50);
        }
        List<String> heard = new CopyOnWriteArrayList<>();
        ConfigListener listener = heard::add;
        ConfigFetcher.fetchAsync(new ConfigProviderImpl(reporter), listener);
        NetworkLogExample.await(heard, 1);
        assertEquals("[]", heard.get(0));
        server.stop();
    }

    @Test
    public void answersAreCachedUntilTheyExpire() throws Exception {
        Context app = NetworkLogExample.device();
        Cache cache = new Cache(app);
        Request request = new RequestBuilder().setUrl("http://shop.example/menu").setCacheMode(RefreshMode.HOURLY).build();
        ResponseBuilder answer = new ResponseBuilder().setBody("menu".getBytes());
        answer.statusCode = 200;
        // saveResult reports true when the answer is stored; the first answer observed is then
        // valid and marked fromCache.
        assertTrue(cache.saveResult(request, answer.build()));
        Response hit = cache.observe(request).toBlocking().first();
        assertTrue(hit.isValid() && hit.fromCache);
        assertEquals("menu", new String(hit.getBody()));

        // A record just over an hour old, past HOURLY, is observed as invalid, and load then
        // returns null.
        cache.save(new CacheRecord(request.getUrl(), "old".getBytes(), System.currentTimeMillis() - 3600001L, "{}"));
        assertFalse(cache.observe(request).toBlocking().first().isValid());
        assertNull(cache.load(request.getUrl()));
    }

    @Test
    public void ringFileGivesBackItsRecordsAndFreesThem() throws Exception {
        BitmapStore store = new BitmapStore(new File(NetworkLogExample.device().getCacheDir(), "records"));
        CacheWriter writer = new CacheWriter(store);
        for (int i = 0; i < 3; i++) {
            // Each record is a \003 byte, some text and two hashes under key 1000+i; openEntry(2)
            // returns the first two in slots 0 and 1, and releasing them as processed leaves one
            // entry.
            writer.writeRecord(1000L + i, ("\003fix " + i + " " + Md5Hash.hash("fix" + i) + Md5Hash.hash("" + i)).getBytes());
        }
        CacheFile file = new CacheFile(store);
        assertEquals(3, file.countEntries());
        CacheFileEntry entry = file.openEntry(2);
        assertEquals(2, entry.records.size());
        assertEquals(0, entry.slots[0]);
        assertEquals(1, entry.slots[1]);
        entry.setProcessed();
        file.releaseEntry(entry);
        assertEquals(1, file.countEntries());

        // a record too big for its slot is left out; the records on either side still read back
        StringBuilder big = new StringBuilder("\003");
        for (int i = 0; i < 200; i++) {
            big.append(Md5Hash.hash("big" + i));
        }
        writer.writeRecord(1003L, big.toString().getBytes());
        writer.writeRecord(1004L, ("\003fix 4 " + Md5Hash.hash("fix4") + Md5Hash.hash("4")).getBytes());
        // The oversized record is left out, so the entry holds the remaining earlier record and
        // the one keyed 1004, whose bytes gunzip back to the text written.
        entry = file.openEntry(3);
        assertNotNull("ring file dropped as unreadable", entry);
        assertEquals(2, entry.records.size());
        assertEquals("\003fix 4 " + Md5Hash.hash("fix4") + Md5Hash.hash("4"),
                new String(DirectTunnel.readAll(new GZIPInputStream(new ByteArrayInputStream(entry.records.get(1))))));
    }
}
