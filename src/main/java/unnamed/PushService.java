/*
 * Runs the push long connection as a sticky Android service. onCreate reads the push server
 * setting into the static host and port arrays, fills the shared PushConfig fields and registers a
 * receiver for connectivity changes. onStartCommand and every scheduled retry go through
 * connect(), which starts a PushConnection only when none is held. One single-thread timer runs
 * both the reconnect delays and the fixed-rate heartbeat. onDestroy sets stopped before it aborts
 * the connection and shuts that timer down.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushConfig;
import com.dianping.base.push.pushservice.PushPreferences;
import com.dianping.base.push.pushservice.StatisticsReporter;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The push long connection's service: keeps one PushConnection to a push server, beats while
 * logged in, and reconnects after a break, waiting 1 s, 2 s, 4 s … (at most 5 min). The push
 * server is the setting push.server ("host:port"), read when the service is created.
 */
public class PushService extends Service {
    /**
     * Static, so whatever reads them sees the server of the service created most recently.
     */
    static String[] DEFAULT_HOSTS;
    static int[] DEFAULT_PORTS;

    Service context;
    volatile PushConnection connection;
    PushAuth auth;
    final Random random = new Random();
    /**
     * A single thread, so a reconnect and a heartbeat never run at the same time.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> heartbeat;
    private NetworkChangeReceiver networkReceiver;
    /**
     * volatile because onDestroy sets it on the main thread while timer tasks read it.
     */
    private volatile boolean stopped;
    /**
     * Breaks counted since the last setState; the count picks the exponent of the next reconnect
     * delay.
     */
    private int failures;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The setting must be host:port. A value without a colon makes server[1] throw, and a port
        // that is not a number makes parseInt throw, so the service is not created.
        String[] server = System.getProperty("push.server", "push.example:80").split(":");
        DEFAULT_HOSTS = new String[]{server[0]};
        DEFAULT_PORTS = new int[]{Integer.parseInt(server[1])};
        if (TextUtils.isEmpty(PushConfig.appName)) {
            PushConfig.appName = getPackageName();
        }
        PushConfig.reporter = StatisticsReporter.getInstance(this);
        auth = new PushAuth(this);
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect();
        // START_STICKY lets the system restart the service after killing it, which calls
        // onStartCommand and so connect() again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Set before anything else, so a reconnect that is already scheduled or running finds
        // stopped and opens no new connection.
        stopped = true;
        unregisterReceiver(networkReceiver);
        PushConnection current = connection;
        if (current != null) {
            current.abort();
        }
        // shutdownNow drops the pending reconnect and the heartbeat, and interrupts a task that is
        // running.
        timer.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    synchronized void connect() {
        // The check runs under the same lock as the start, so two callers at once still start at
        // most one PushConnection.
        if (connection == null && !stopped) {
            connection = new PushConnection(this, (byte) 0);
            connection.start();
        }
    }

    void scheduleReconnect() {
        if (!stopped) {
            // The delay is 1000 ms shifted left by the failure count: 0 gives 1000, 3 gives 8000,
            // 8 gives 256000, and 9 or more would give 512000, which is capped to 300000. Capping
            // the shift at 9 keeps it from wrapping, since a long shifted by 64 gives 1000 again.
            long delay = Math.min(1000L << Math.min(failures++, 9), 300000L);
            log(this, "reconnect in " + delay + " ms");
            timer.schedule(this::connect, delay, TimeUnit.MILLISECONDS);
        }
    }

    synchronized void closeConnection() {
        // Only the heartbeat task is cancelled here; cancel(false) lets a beat that is already
        // running finish.
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
    }

    static void scheduleHeartbeat(PushService service) {
        service.closeConnection();
        // The interval in milliseconds comes from the stored preferences, 180000 when none is
        // stored, and the first beat waits one full interval.
        long interval = PushPreferences.forContext(service.context).get("heartbeatInterval", 180000);
        synchronized (service) {
            // The heartbeat task is bound to the connection held at this moment.
            service.heartbeat = service.timer.scheduleAtFixedRate(new HeartbeatTask(service.connection), interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    // State 0 is connected: the next break waits the shortest time again.
    static void setState(PushService service, int state) {
        service.failures = state;
    }

    static boolean isMobile(PushService service) {
        // getActiveNetworkInfo gives null when no network is active, and that counts as not
        // mobile, as Wi-Fi does.
        NetworkInfo info = ((ConnectivityManager) service.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    static void log(PushService service, String message) {
        PushConfig.logger.log(message);
    }
}
