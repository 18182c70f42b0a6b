/*
 * Runs the config broker, statistics upload, host report, answer cache, ring-file cache and
 * request builder against a local SdkServer and prints what each produced instead of asserting.
 * The switches must be on the server before LogReporter is built, and the run then waits until
 * ConfigStore holds the gzip switch. Only after that are events recorded and flushed. The server
 * stays up until every step has printed.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.sdk.SdkServer;

/** Example (README, "Examples"): config broker, statistics, host report, caches, HttpRequest (J59). */
@RunWith(RobolectricTestRunner.class)
public class ConfigBrokerExample {
    @Test
    public void run() throws Exception {
        Context app = NetworkLogExample.device();
        SdkServer server = SdkServer.start();
        server.switches.put("report", "true");
        server.switches.put("gzip", "true");
        // Built after the switches are put, so the configuration it fetches already carries report
        // and gzip as true.
        LogReporter reporter = new LogReporter(app, 7, "http://metrics.example/broker-service/api/report");
        // Polls at most 50 times at 100 ms each, five seconds in all, and then goes on even if the
        // switch never arrived.
        for (int i = 0; i < 50 && !ConfigStore.getBoolean("gzip", false); i++) {
            Thread.sleep(100);
        }
        System.out.println("broker switches stored: report=" + ConfigStore.getBoolean("report", false) + " gzip=" + ConfigStore.getBoolean("gzip", false));
        reporter.recordEvent(0, reporter.lookup("http://shop.example/api/orders"), 1, 2, 200, 120, 2048, 35, "shop.example");
        reporter.flush();
        HostReporter.getInstance(app, 1, "http://metrics.example/broker-service/api/hosts?").report("http://shop.example/api", Arrays.asList("a1.shop.example", "a2.shop.example"));
        // await gives up after about ten seconds without failing, so an empty list shows up only
        // in the printout.
        NetworkLogExample.await(server.hostReports, 1);
        NetworkLogExample.await(server.reportLines, 1);
        System.out.println("statistics received: " + server.reportLines + "; host report: " + server.hostReports);

        LogClient client = new LogClient(new ClientBuilder(app));
        // A PUT with the body "dish=noodles" stores that value at /kv/menu on the server, so the
        // cached GET that follows has something to read.
        client.fetch(new RequestBuilder().setUrl(server.url() + "/kv/menu").setMethod("PUT").setBodyStream(new java.io.ByteArrayInputStream("dish=noodles".getBytes())).build());
        Request cached = new RequestBuilder().setUrl(server.url() + "/kv/menu").setCacheMode(RefreshMode.HOURLY).build();
        // The same HOURLY request is fetched before and after the server value is overwritten with
        // "new"; the printout shows which body the second fetch returned.
        Response first = client.fetch(cached);
        client.fetch(new RequestBuilder().setUrl(server.url() + "/kv/menu").setMethod("PUT").setBodyStream(new java.io.ByteArrayInputStream("new".getBytes())).build());
        Response second = client.fetch(cached);
        System.out.println("cached request: " + first + ", then " + second + " '" + new String(second.getBody()) + "'");

        BitmapStore store = new BitmapStore(new File(app.getCacheDir(), "records"));
        CacheWriter writer = new CacheWriter(store);
        for (int i = 0; i < 3; i++) {
            // Each record starts with the byte 3, followed by text and an MD5 hash of "fix" plus
            // the loop index.
            writer.writeRecord(System.currentTimeMillis(), ("\003fix " + i + " 39.9900,116.4800 hdop 0.9 sats 9 " + Md5Hash.hash("fix" + i)).getBytes());
        }
        CacheFile file = new CacheFile(store);
        int stored = file.countEntries();
        // Takes up to three records in one entry. Marking the entry processed before releasing it
        // is what lets the release free its slots, as the count printed afterwards shows.
        CacheFileEntry entry = file.openEntry(3);
        entry.setProcessed();
        file.releaseEntry(entry);
        System.out.println("ring file: " + stored + " records stored, " + entry.records.size() + " read from slots "
                + Arrays.toString(entry.slots) + ", " + file.countEntries() + " left after release");

        // The query string holds a raw space, so the printed uri shows how the builder deals with
        // it.
        HttpRequest request = new HttpRequestBuilder().url("http://shop.example/api/search?q=fried rice").header("Accept", "text/plain").build();
        System.out.println(request + " uri " + request.uri() + " headers " + request.headers().toString().trim());
        server.stop();
    }
}
