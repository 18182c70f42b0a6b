/*
 * Keeps the SDK's settings in static fields, set by init and the setters and read from anywhere in
 * the process. The service URL passes through resolveBrokerUrl on every read, so a system property
 * set later takes effect on the next call.
 */
package unnamed;

import android.content.Context;

import java.util.Properties;

/**
 * The request SDK's process-wide settings. Each server host can be pointed elsewhere by the
 * system property "sdk.host.<host>" (for example "http://127.0.0.1:8080").
 */
public final class Sdk {
    private static Context context;
    private static EventRecorder eventRecorder;
    private static String serviceUrl = "http://metrics.example/broker-service/api/session?";
    private static String unionId = "";
    static boolean wnsDisabled;
    static boolean multiProcessEnabled;
    static boolean mockAllowed;
    /**
     * -1 means no tunnel is forced; any other value is taken as the forced channel type.
     */
    static int forcedTunnel = -1;

    public static void init(Context ctx, String union, EventRecorder recorder) {
        // The application context is stored instead of the caller's, so the static field does not
        // keep an activity alive.
        context = ctx.getApplicationContext();
        unionId = union;
        eventRecorder = recorder;
    }

    public static Context getContext() {
        return context;
    }

    public static EventRecorder getEventRecorder() {
        return eventRecorder;
    }

    public static String getServiceUrl() {
        return resolveBrokerUrl(serviceUrl);
    }

    public static String getUnionId() {
        return unionId;
    }

    public static boolean isWnsDisabled() {
        return wnsDisabled;
    }

    public static boolean isMultiProcessEnabled() {
        return multiProcessEnabled;
    }

    public static boolean isMockAllowed() {
        return mockAllowed;
    }

    public static boolean isTunnelForced() {
        return forcedTunnel != -1;
    }

    public static int getForcedTunnel() {
        return forcedTunnel;
    }

    public static void setForcedTunnel(int channelType) {
        forcedTunnel = channelType;
    }

    /**
     * Replaces the scheme and host of the url with the setting for its host, if there is one.
     */
    public static String resolveBrokerUrl(String url) {
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        String host = url.substring(start, end < 0 ? url.length() : end);
        Properties props = System.getProperties();
        String target = props.getProperty("sdk.host." + host);
        return target == null ? url : target + (end < 0 ? "" : url.substring(end));
    }
}
