/*
 * Holds the helpers the other tests share and an example run that prints results rather than
 * asserting them. device sets up Robolectric storage, permission and wifi and initialises
 * SdkConfig. previousRun leaves a day file and an owed-upload record behind, decrypt reverses an
 * upload, and await polls a list. The run writes log lines so that the owed upload is sent, then
 * logs, flushes and prints through CodeLog.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import standin.sdk.SdkServer;

/** Example (README, "Examples"): the network log's day files and upload, and the code log (J58). */
@RunWith(RobolectricTestRunner.class)
public class NetworkLogExample {
    /**
     * Used both as the encryptKey in the owed-upload record and as the key in decrypt, so the two
     * must stay the same; its 16 characters make a 16-byte AES key.
     */
    static final String KEY = "0123456789abcdef";

    /** External storage with room, the permission to read it, and wifi: what the network log needs. */
    static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 free and available blocks for the external storage directory, so a
        // free-space check on it finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the field behind getTypeName to "WIFI" on the built NetworkInfo.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Initialised last, once storage, permission and network state are in place.
        SdkConfig.init(app, new ServiceUrlProvider());
        return app;
    }

    /** What the previous run left: yesterday's raw log file and an upload of it that is still owed. */
    static String previousRun(Context context, String line) throws Exception {
        // Day files are named by the start of their day in milliseconds, so yesterday's name is
        // today's value minus 86400000, one day.
        String yesterday = String.valueOf(NetworkLogCenter.getInstance().getTodayMillis() - 86400000L);
        File dir = new File(context.getExternalFilesDir(null), "networklog");
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, yesterday));
        // The file starts with a JSON header line, followed by the given line, each ending in a
        // newline.
        writer.write("{\"model\":\"x\"}\n" + line + "\n");
        writer.close();
        // uploadNetwork "wifi" matches the wifi network that device sets up.
        JSONObject owed = new JSONObject().put("date", yesterday).put("sendDate", "2024-01-01").put("unionId", "u1")
                .put("encryptKey", KEY).put("uploadNetwork", "wifi");
        // commit writes synchronously, so the record is in place before NetworkLogCenter looks for
        // it.
        context.getSharedPreferences("SHAREPREFERENCES_FILE_NAME", Context.MODE_PRIVATE).edit().putString("SHAREPREFERENCES_FILE_NAME", owed.toString()).commit();
        return yesterday;
    }

    static String decrypt(byte[] upload) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Undoes the upload in reverse order: AES/CBC decryption with KEY and the fixed IV, then
        // gunzip, then UTF-8 text.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec("55AA911705E1A7A3".getBytes()));
        return new String(DirectTunnel.readAll(new GZIPInputStream(new CipherInputStream(new ByteArrayInputStream(upload), cipher))), "UTF-8");
    }

    /**
     * Polls at most 100 times at 100 ms each, about ten seconds, and returns without failing;
     * callers check the list afterwards.
     */
    static void await(java.util.List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.start();
        Application app = device();
        String yesterday = previousRun(app, "yesterday's line");
        NetworkLogCenter center = NetworkLogCenter.getInstance();
        // The first log line also starts the upload of the owed day file that previousRun left.
        center.writeLog("start connect to tunnel");
        center.writeLog("tunnel connected");
        await(server.logUploads, 1);
        System.out.println("uploaded log of day " + yesterday + ": " + decrypt(server.logUploads.get(0)).replace("\n", " | "));
        // Waits for the folder to settle after the upload before listing it.
        Thread.sleep(300);
        System.out.println("log folder now: " + Arrays.toString(new File(center.logDir).list()));

        CodeLog.init(app, new Config());
        CodeLog.logNormal(NetworkLogExample.class, "open", "screen opened");
        CodeLog.logError(NetworkLogExample.class, "crash", "something failed");
        // Gives the two entries time to be written before flush sends them; the run then waits for
        // both uploads.
        Thread.sleep(300);
        CodeLog.flush();
        await(server.codeLogs, 2);
        System.out.println("code log sent: " + server.codeLogs);
        server.stop();
    }

    /**
     * Minimal LogConfig that CodeLog.init needs, with a fixed app id.
     */
    static final class Config implements LogConfig {
        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public String getAppId() {
            return "example";
        }
    }
}
