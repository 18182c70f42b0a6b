/*
 * Tests the network log's day files, rotation and retried uploads, and the code log, against
 * SdkServer. Each test starts a server, prepares the device through NetworkLogExample.device and
 * clears the NetworkLogCenter singleton. Because of that, the first getInstance in each test reads
 * the owed-upload record and the folder afresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.sdk.SdkServer;

/** J58: the network log's day files, their rotation and upload with retries, and the code log. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLogTest {
    private SdkServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = SdkServer.start();
        app = NetworkLogExample.device();
        // Without this, a center left over from an earlier test would keep its state and miss the
        // files and record this test sets up.
        ReflectionHelpers.setStaticField(NetworkLogCenter.class, "instance", null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private SharedPreferences owed() {
        return app.getSharedPreferences("SHAREPREFERENCES_FILE_NAME", Context.MODE_PRIVATE);
    }

    @Test
    public void owedUploadIsSentAndOldDaysRotate() throws Exception {
        String yesterday = NetworkLogExample.previousRun(app, "yesterday's line");
        NetworkLogCenter center = NetworkLogCenter.getInstance();
        String today = String.valueOf(center.getTodayMillis());
        File dir = new File(app.getExternalFilesDir(null), "networklog");
        // A day file eight days old, which rotation is expected to delete.
        File old = new File(dir, String.valueOf(center.getTodayMillis() - 8 * 86400000L));
        assertTrue(old.createNewFile());
        center.writeLog("tunnel connected");
        NetworkLogExample.await(server.logUploads, 1);
        Thread.sleep(300);
        assertTrue(NetworkLogExample.decrypt(server.logUploads.get(0)).contains("yesterday's line"));
        assertNull(owed().getString("SHAREPREFERENCES_FILE_NAME", null));
        List<String> files = Arrays.asList(dir.list());
        // Two files are left: yesterday's, compressed to .gzip after its upload, and today's raw
        // file. The eight-day-old file is gone.
        assertEquals(2, files.size());
        assertTrue(files.contains(yesterday + ".gzip") && files.contains(today));
        String todays = new String(DirectTunnel.readAll(new java.io.FileInputStream(new File(dir, today))), "UTF-8");
        // Today's file opens with the JSON header, and each line ends with a tab, the message and
        // a newline.
        assertTrue(todays.startsWith("{") && todays.endsWith("\ttunnel connected\n"));
    }

    @Test
    public void uploadIsRetriedThenKeptForTheNextStart() throws Exception {
        NetworkLogExample.previousRun(app, "a line");
        // Set so high that every upload attempt in this phase fails.
        server.failUploads.set(Integer.MAX_VALUE);
        NetworkLogCenter.getInstance().writeLog("x");
        // Polls for up to five seconds until the owed record is written back after the last
        // failure.
        for (int i = 0; i < 50 && owed().getString("SHAREPREFERENCES_FILE_NAME", null) == null; i++) {
            Thread.sleep(100);
        }
        // The server counted down by four, so four attempts were made before the upload was kept
        // for later.
        assertEquals(Integer.MAX_VALUE - 4, server.failUploads.get());
        assertTrue(owed().getString("SHAREPREFERENCES_FILE_NAME", "").contains("\"uploadNetwork\":\"wifi\""));

        ReflectionHelpers.setStaticField(NetworkLogCenter.class, "instance", null);
        // Two failures followed by a success: the retries deliver one upload within the attempt
        // limit, and the owed record is cleared.
        server.failUploads.set(2);
        NetworkLogCenter.getInstance().writeLog("y");
        NetworkLogExample.await(server.logUploads, 1);
        Thread.sleep(300);
        assertEquals(1, server.logUploads.size());
        assertNull(owed().getString("SHAREPREFERENCES_FILE_NAME", null));
    }

    @Test
    public void codeLogIsWrittenAndUploaded() throws Exception {
        CodeLog.init(app, new NetworkLogExample.Config());
        CodeLog.logNormal(NetworkLogTest.class, "open", "screen opened");
        Thread.sleep(300);
        // CodeLog writes one file under codelog_dir in the app's internal files folder, tagging
        // each entry with the class name and method joined by "::".
        File[] files = new File(app.getFilesDir(), "codelog_dir").listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(DirectTunnel.readAll(new java.io.FileInputStream(files[0]))).contains("\"tag\":\"unnamed.NetworkLogTest::open\""));
        CodeLog.flush();
        NetworkLogExample.await(server.codeLogs, 1);
        assertTrue(server.codeLogs.get(0).startsWith("[{\"level\":\"normal\""));
        // The upload is a JSON array of entries with no trailing comma.
        assertFalse(server.codeLogs.get(0).endsWith(","));
    }
}
