/*
 * Turns each subscription to connect(Request) into a tunnel task. Submit copies the request into a
 * TunnelRequest, and submitTask registers it with the subscriber as its extra. When the task ends,
 * onTaskFailed converts the TunnelResponse with toResponse and passes it to the TunnelRequestTask.
 * Immediate and delayed work share one two-thread scheduled pool, and connect rounds start only
 * while the device has a connected active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * The long-connection route: requests go as frames over the socket tunnel to the servers that
 * GlobalConfig names, and each task's answer (or failure code) is handed to its subscriber.
 */
public final class TunnelService extends TunnelConnectionManager implements TunnelSource {
    private final Context context;
    /**
     * Runs every task, delayed task, soft close and delayed prepare on two threads.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public TunnelService(Context context) {
        this.context = context;
    }

    /**
     * Opens the tunnel ahead of the request, of the type the settings ask for.
     */
    void prepare() {
        // checkTunnelSwitch may already start a round through reconnect; the connect after it then
        // finds attempts pending and does nothing.
        checkTunnelSwitch();
        connect();
    }

    /**
     * After a request whose subscriber has gone, the tunnel is made ready again after a delay.
     */
    static void access$7400(TunnelService service, int delayMillis) {
        service.executeDelayed(new Prepare(service), delayMillis);
    }

    @Override
    public Observable<Response> connect(Request request) {
        // Nothing is sent until something subscribes, and each subscription submits its own task.
        return Observable.create(new Submit(this, request));
    }

    @Override
    protected AddressList getAddresses() {
        // Read afresh on each connect round, so address changes in GlobalConfig apply to the next
        // round.
        return new AddressList(GlobalConfig.getInstance().getTunnelAddresses());
    }

    @Override
    public TunnelTask createTask(TunnelRequest tunnelRequest, Object subscriber) {
        // The subscriber arrives as the extra argument of submitTask; Submit always passes one.
        TunnelRequestTask task = new TunnelRequestTask(this, null, (Subscriber) subscriber);
        task.request = tunnelRequest;
        return task;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void executeDelayed(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void log(String message) {
        TunnelLog.debug(message);
    }

    @Override
    protected void onConnectFailed(AddressList addressList) {
        TunnelLog.info("no tunnel server answered: " + addressList);
    }

    @Override
    public void onTaskFailed(TunnelTask task) {
        ((TunnelRequestTask) task).handleEvent(toResponse(task.response));
    }

    @Override
    protected boolean canConnect() {
        // No connectivity service, or no active network, means no connect round starts.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A negative code is the tunnel's failure code; anything else is the server's HTTP status.
     */
    static Response toResponse(TunnelResponse tunnelResponse) {
        ResponseBuilder builder = new ResponseBuilder();
        if (tunnelResponse == null) {
            // A missing response becomes error -170.
            return builder.setErrorCode(-170).build();
        }
        if (tunnelResponse.code < 0) {
            return builder.setErrorCode(tunnelResponse.code).setMessage("tunnel error " + tunnelResponse.code).build();
        }
        // For example, code 200 becomes status 200, with the headers and body copied below.
        builder.statusCode = tunnelResponse.code;
        HashMap<String, String> headers = new HashMap<String, String>();
        if (tunnelResponse.headers != null) {
            for (Iterator<String> keys = tunnelResponse.headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Header names are lowercased, so a name that differs only in case overwrites the
                // earlier one.
                headers.put(key.toLowerCase(), tunnelResponse.headers.optString(key));
            }
        }
        return builder.setHeaders(headers).setBody(tunnelResponse.body).setTimestamp(System.currentTimeMillis()).setComplete(true).build();
    }

    static final class Submit implements Observable.OnSubscribe<Response> {
        private final TunnelService service;
        private final Request request;

        Submit(TunnelService service, Request request) {
            this.service = service;
            this.request = request;
        }

        @Override
        public void call(Subscriber<? super Response> subscriber) {
            // Building the request can throw, for example from JSONObject.put or readBody. The
            // subscriber then gets onError, and no task is created.
            TunnelRequest tunnelRequest = new TunnelRequest();
            try {
                tunnelRequest.method = request.getMethod();
                tunnelRequest.url = request.getUrl();
                tunnelRequest.headers = new JSONObject();
                if (request.getHeaders() != null) {
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        tunnelRequest.headers.put(header.getKey(), header.getValue());
                    }
                }
                tunnelRequest.body = DirectTunnel.readBody(request);
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            }
            // For example, a request timeout of 0 falls back to GlobalConfig's timeout. The same
            // value goes on the wire and to the task.
            int timeout = request.getTimeout() > 0 ? request.getTimeout() : GlobalConfig.getInstance().getRequestTimeout();
            tunnelRequest.timeout = timeout;
            service.submitTask(tunnelRequest, timeout, subscriber);
        }
    }

    /**
     * Runnable form of prepare, for use with executeDelayed.
     */
    static final class Prepare implements Runnable {
        private final TunnelService service;

        Prepare(TunnelService service) {
            this.service = service;
        }

        @Override
        public void run() {
            service.prepare();
        }
    }
}
