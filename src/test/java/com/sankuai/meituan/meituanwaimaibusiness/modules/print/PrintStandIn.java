/*
 * Builds Bluetooth printing test scenes under Robolectric and reads back what they print.
 * settingsTab clears the print preference caches, logs in, starts the app from its launcher and
 * opens the settings tab. next then brings up each screen that a tap starts. printer switches the
 * shadow Bluetooth adapter on and names a device at PRINTER. Once the app has connected, socket
 * reaches its live socket, printed reads bytes the app wrote to it, and dropLink feeds a byte from
 * the printer side. printIntent and print catch the intent the app sent to PrintService and run
 * that service on it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.control.services.PrintService;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

/**
 * Test support for the settings and printing jobs: the app from its launcher to the settings tab,
 * the next screen a screen starts, the Bluetooth printer (Robolectric's Bluetooth shadows) and what
 * reaches its socket.
 */
public final class PrintStandIn {
    /**
     * The one device address the tests use; printer() gets its device from the adapter by this
     * address.
     */
    public static final String PRINTER = "00:11:22:33:44:55";

    /** Logs in to the store, starts the app from its launcher and opens the settings tab. */
    public static MainActivity settingsTab(String user, String password, long poiId) throws Exception {
        // These static caches keep their values between tests in the same JVM. Setting each one to
        // -1 by reflection stops a count left by an earlier test from carrying over; a renamed
        // field throws NoSuchFieldException here.
        for (String cache : new String[]{"businessCountCache", "cookerCountCache", "riderCountCache", "customerCountCache", "elemeCountCache"}) {
            Field field = PrintPreferences.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.set(null, -1);
        }
        Accounts.logIn(user, password, poiId);
        // The launcher activity is found from the package manager rather than named. Whatever
        // class the manifest marks as launcher is loaded and must be an Activity, or asSubclass
        // throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Fails unless the launcher screen's first started activity is MainActivity, so the
        // account must already be logged in.
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        return main;
    }

    /** The screen that from started last, brought up as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // following start or null; a null intent fails with a NullPointerException on
        // getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Bluetooth on, with a printer of this name in range. */
    public static BluetoothDevice printer(String name) {
        // Both the enabled state and the name live on the Robolectric shadows. Calling this again
        // with another name renames the same device, since the address is fixed.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER);
        shadowOf(device).setName(name);
        return device;
    }

    /** The socket of the app's printer link. */
    public static BluetoothSocket socket() throws Exception {
        // Walks private fields link, then connectedThread, then socket. This only works after the
        // app has opened its link; before that, a null step fails with a NullPointerException.
        Object link = field(PrintConnectionManager.getInstance(), "link");
        return (BluetoothSocket) field(field(link, "connectedThread"), "socket");
    }

    /**
     * Uses getDeclaredField on the runtime class, so a field declared in a superclass is not
     * found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The print service's intent that the app started last, or null. */
    public static Intent printIntent() {
        Intent intent = null;
        // Every started service intent is consumed on the way through, and only the last one aimed
        // at PrintService is kept. After this call the queue is empty, even of other services.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            intent = PrintService.class.getName().equals(next.getComponent().getClassName()) ? next : intent;
        }
        return intent;
    }

    /** Runs the print service on the intent the app started. */
    public static void print(Intent intent) {
        // The service is created and given one start command with flags 0 and start id 1, the same
        // as a first startService.
        Robolectric.buildIntentService(PrintService.class, intent).create().startCommand(0, 1);
    }

    /** The text (GBK) that reached the printer, read until it holds last. */
    public static String printed(BluetoothSocket socket, String last) throws Exception {
        // The sink yields the bytes the app wrote to the socket's output stream.
        InputStream in = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Gives up ten seconds after the call, with the text received so far in the error.
        long end = System.currentTimeMillis() + 10000;
        // The whole buffer is decoded again on each pass. A GBK character split across two reads
        // therefore reads correctly once its second byte arrives.
        while (!out.toString("GBK").contains(last)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not printed: " + last + "\n" + out.toString("GBK"));
            }
            StandInRunner.waitFor(() -> true);
            // Reads only what available() reports so the loop never blocks. The actual count from
            // read() is what gets written, since it may be less than n.
            for (int n = in.available(); n > 0; n = in.available()) {
                byte[] buffer = new byte[n];
                out.write(buffer, 0, in.read(buffer));
            }
            Thread.sleep(10);
        }
        return new String(out.toByteArray(), Charset.forName("GBK"));
    }

    /** The printer goes away: a byte from its side, written on a thread of its own, ends the link. */
    public static void dropLink() throws Exception {
        // The feeder's bytes are what the app reads from the socket. The write runs on its own
        // thread, and join waits for it before returning.
        OutputStream printerSide = shadowOf(socket()).getInputStreamFeeder();
        Thread gone = new Thread(() -> {
            try {
                printerSide.write(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        gone.start();
        gone.join();
    }
}
