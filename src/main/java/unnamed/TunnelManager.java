/*
 * Process-wide entry point that routes each request to one tunnel: a direct tunnel, a wns tunnel,
 * or a CipTunnelProvider that falls back among several. The tunnels are static and built by the
 * first getInstance call; the service-backed ones are built only in the main process unless
 * multi-process use is enabled. connect chooses by a post opt-out header, configured tunnel hosts
 * and excluded path suffixes, local-URL white lists, a forced tunnel and per-tunnel URL lists,
 * ending with the configured channel type. createTunnel picks by channel type alone.
 */
package unnamed;

import android.content.Context;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class TunnelManager implements TunnelSource {


    /**
     * Static, so every instance and the selection helpers share the tunnels built by the first
     * constructor call.
     */
    private static DirectTunnel defaultTunnel;
    private static WnsTunnel wnsTunnel;

    private static TunnelService httpTunnel;

    private static FallbackTunnel cipTunnel;

    private static CipTunnelProvider cipTunnelProvider;

    public static volatile TunnelManager instance = null;

    /**
     * Each tunnel is created only if still null, so a later construction keeps existing ones. In a
     * secondary process without multi-process support, the service, fallback tunnel and provider
     * stay null, and cip routing then falls back to defaultTunnel.
     */
    private TunnelManager(Context context) {
        boolean runInMainProcess;
        final Context appContext = context.getApplicationContext();
        if (null == wnsTunnel && !Sdk.isWnsDisabled()) {
            wnsTunnel = new WnsTunnel();
        }
        if (null == defaultTunnel) {
            defaultTunnel = new DirectTunnel();
        }

        runInMainProcess = ProcessUtils.isMainProcess(appContext);


        if (null == httpTunnel &&
                (runInMainProcess || Sdk.isMultiProcessEnabled())) {
            httpTunnel = new TunnelService(appContext);
        }

        if (null == cipTunnel &&
                (runInMainProcess || Sdk.isMultiProcessEnabled())) {
            cipTunnel = new FallbackTunnel(appContext);
        }
        if (null == cipTunnelProvider &&
                (runInMainProcess || Sdk.isMultiProcessEnabled())) {
            cipTunnelProvider = new CipTunnelProvider(
                    defaultTunnel,
                    httpTunnel,
                    cipTunnel);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock keeps two threads from both
     * constructing one.
     */
    public static TunnelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TunnelManager.class) {
                if (instance == null) {
                    instance = new TunnelManager(context
                            .getApplicationContext());
                }
            }
        }
        return instance;
    }

    // channel types: 2 = cip, 3 = http, 4 = wns
    private static TunnelSource selectTunnel(int channelType) {
        // Channel type 3 and unknown types resolve to the direct tunnel. Types 2 and 4 also fall
        // back to it when the cip provider was not built or wns is not available.
        TunnelSource tunnel = defaultTunnel;
        switch (channelType) {

            case 2:
                tunnel = (null == cipTunnelProvider) ? defaultTunnel : cipTunnelProvider;
                break;

            case 3:
                tunnel = defaultTunnel;
                break;

            case 4:
                tunnel = WnsTunnel.isAvailable() ? wnsTunnel : defaultTunnel;
                break;

            default:
                tunnel = defaultTunnel;
        }

        return tunnel;
    }

    /**
     * True when the list exists and the configured channel type is not this list's own type. For
     * example, with channel type 2 the cip list is skipped, and selectTunnel(2) at the end picks
     * the cip provider anyway.
     */
    private static boolean shouldUseList(List<String> list, int tunnelType, int expect) {
        boolean shouldUseList = (null != list) && (tunnelType != expect);

        return shouldUseList;
    }

    /**
     * Bypasses every URL rule that connect applies.
     */
    public Observable<Response> createTunnel(Request request, int channelType) {
        TunnelSource tunnel = selectTunnel(channelType);
        return tunnel.connect(request);
    }

    /**
     * Any exception during routing, such as a malformed URL, is printed and returned as an error
     * Observable instead of being thrown.
     */
    @Override
    public Observable<Response> connect(Request request) {
        TunnelSource tunnel = defaultTunnel;
        try {
            boolean isPostBlackList = false;
            // The opt-out header is honoured only for requests with a body stream, and it is
            // removed from the map getHeaders returns.
            if (request.getBodyStream() != null) {
                HashMap headerMap = request.getHeaders();
                if (headerMap != null) {
                    if (headerMap.containsKey("post_tunnel_black")) {
                        isPostBlackList = true;
                        headerMap.remove("post_tunnel_black");
                    } else {
                        isPostBlackList = false;
                    }
                }

            }
            if (isPostBlackList) {
                tunnel = defaultTunnel;
            } else {
                String urlString = request.getUrl();
                URL url = new URL(request.getUrl());
                String host = url.getHost();
                String path = url.getPath();
                GlobalConfig config = GlobalConfig.getInstance();
                List<String> whites = config.getCipWhiteList();

                String hostAndPath = host + path;
                // With host checking disabled every host counts as matched; otherwise the host
                // must equal one configured tunnel host exactly.
                boolean skipMatching = config.isHostCheckDisabled();

                boolean hostMatched = skipMatching;
                if (!skipMatching) {
                    List<String> tunnelHosts = config.getTunnelHosts();
                    if (tunnelHosts != null) {
                        for (String tunnelHost : tunnelHosts) {
                            if (tunnelHost != null && host.equals(tunnelHost)) {
                                hostMatched = true;
                                break;
                            }
                        }
                    }
                }

                if (hostMatched) {

                    boolean pathExcluded = false;
                    List<String> pathSuffixes = config.getDefaultPathSuffixes();
                    if (pathSuffixes != null) {
                        for (String suffix : pathSuffixes) {
                            // A path ending in any configured suffix goes direct.
                            if (path != null && path.endsWith(suffix)) {
                                pathExcluded = true;
                                break;
                            }
                        }
                    }

                    if (pathExcluded) {
                        tunnel = defaultTunnel;
                    }

                    else {
                        // Local URLs use the configured channel type, overridden by a forced
                        // tunnel unless that is -1.
                        if (UrlUtils.isLocalUrl(urlString)) {
                            int channelType = config.getChannelType();

                            if (Sdk.isTunnelForced()) {
                                int management = Sdk.getForcedTunnel();
                                if (-1 != management) {
                                    channelType = management;
                                }
                            }

                            // with a white list, only listed urls (or "*") may use cip
                            if ((null != whites && !whites.isEmpty())
                                    && (channelType != 4)) {
                                // Example: whites ["*"] with channel type 2 sends every local URL
                                // to the cip provider when cip is enabled and no post error is
                                // flagged. With whites ["a.com/x", "*"], only "a.com/x" matches,
                                // because the wildcard counts only as the sole entry.
                                if ((whites.contains(hostAndPath) ||
                                        (whites.size() == 1 && whites.contains("*")))
                                        && channelType == 2) {

                                  if (config.isCipEnabled()
                                        && !config.hasCipPostError()
                                        && null != cipTunnelProvider) {
                                            tunnel = cipTunnelProvider;
                                    } else {
                                        tunnel = defaultTunnel;
                                    }

                                } else {
                                    tunnel = defaultTunnel;
                                }
                            } else {
                                // Without a white list, or with channel type 4, local URLs go
                                // direct.
                                tunnel = defaultTunnel;
                            }
                        } else {
                            // For non-local URLs, a forced tunnel other than -1 overrides every
                            // list; it is logged by name and resolved through selectTunnel.
                            if (Sdk.isTunnelForced() &&
                                    -1 != Sdk.getForcedTunnel()) {
                                String channelName;
                                switch (Sdk.getForcedTunnel()) {
                                    case 2:
                                        channelName = "cip";
                                        break;
                                    case 3:
                                        channelName = "http";
                                        break;
                                    case 4:
                                        channelName = "wns";
                                        break;

                                    default:
                                        channelName = "?";
                                        break;
                                }
                                TunnelLog.log("force select tunnel :" + channelName);
                                tunnel = selectTunnel(Sdk.getForcedTunnel());
                            }

                            else {
                                // Lists are tried in the order default, cip, wns, and the first
                                // exact host-plus-path match wins. The cip and wns lists are
                                // consulted only when that tunnel exists or is available.
                                boolean selected = false;
                                List<String> defaultList = config.getDefaultUrls();
                                if (shouldUseList(defaultList, config.getChannelType(), 3)) {
                                    for (String defaultUrl : defaultList) {
                                        if (hostAndPath.equals(defaultUrl)) {
                                            tunnel = defaultTunnel;
                                            selected = true;
                                            break;
                                        }
                                    }
                                }
                                if (!selected) {
                                    List<String> cipList = config.getCipUrls();
                                    if (null != cipTunnelProvider && shouldUseList(cipList, config.getChannelType(), 2)) {
                                        for (String cipHost : cipList) {
                                            if (hostAndPath.equals(cipHost)) {
                                                tunnel = cipTunnelProvider;
                                                selected = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!selected) {
                                    List<String> wnsList = config.getWnsUrls();
                                    if (WnsTunnel.isAvailable() && shouldUseList(wnsList, config.getChannelType(), 4)) {
                                        for (String wnsHost : wnsList) {
                                            if (hostAndPath.equals(wnsHost)) {
                                                tunnel = wnsTunnel;
                                                selected = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // No list matched, so the configured channel type decides.
                                if (!selected) {
                                    tunnel = selectTunnel(
                                            config.getChannelType());
                                }
                            }
                        }
                    }
                } else {
                    // A host that failed the tunnel host check goes direct.
                    tunnel = defaultTunnel;
                }
            }

            return tunnel.connect(request);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Observable.error(ex);
        }
    }

}
